/*
 * Checks Dragon Flight once its 100-tick cast completes. It grants flight that ends with the
 * effect, except in creative mode. It makes a landing slam whose damage and knockback fall off
 * with distance and which needs a drop of at least four blocks. Being hit does not stop its cast,
 * though a hit stops the turret's cast. Its info text must also build with no caster.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalralio.draconicspellbooks.registry.ModMobEffects;
import com.jalralio.draconicspellbooks.registry.ModSpells;

import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class DragonFlightTest {
    @Test
    void flightLastsAsLongAsTheEffectButCreativeKeepsIt() {
        World world = new World();
        // 101 ticks is one past the 100-tick cast, so the effect and flight are already in place
        // when checked.
        world.run("cast draconic_spellbooks:dragon_flight 2", "tick 101");
        assertTrue(world.player.getAbilities().mayfly);
        // 1800 more ticks runs past the end of the level-2 effect, and flight is taken away with
        // it.
        world.execute("tick 1800");
        assertFalse(world.player.getAbilities().mayfly);
        // In creative mode flight stays even after 1200 ticks, the full level-1 duration.
        world.run("cast draconic_spellbooks:dragon_flight 1", "tick 101", "gamemode creative", "tick 1200");
        assertTrue(world.player.getAbilities().mayfly);
    }

    @Test
    void landingSlamsHarderNearerTheCentreAndNotUnderFourBlocks() {
        World world = new World();
        LivingEntity near = world.summon("zombie", 2, 0);
        LivingEntity far = world.summon("zombie", 0, -4);
        // A 3-block drop is under the four-block threshold, so the nearby zombie keeps all 20
        // health.
        world.run("cast draconic_spellbooks:dragon_flight 2", "tick 101", "fall 3");
        assertEquals(20, near.getHealth());
        world.execute("fall 10");
        // Worked example for the zombie 2 blocks away: 1 − 2/4.75 ≈ 0.579, × 0.45 ≈ 0.261, + 0.55
        // ≈ 0.811, × 16 ≈ 12.97 damage. For the zombie 4 blocks away the factor is ≈ 0.621, about
        // 9.94 damage.
        assertEquals(16 * (0.55 + 0.45 * (1 - 2 / 4.75)), 20 - near.getHealth(), 0.01);
        assertEquals(16 * (0.55 + 0.45 * (1 - 4 / 4.75)), 20 - far.getHealth(), 0.01);
        // Knockback points away from the landing point: the zombie at +x is pushed further along
        // +x and the one at −z along −z.
        assertTrue(near.getDeltaMovement().x > 0 && far.getDeltaMovement().z < 0);
        assertTrue(world.execute("status").contains("sound minecraft:entity.dragon_fireball.explode"));
    }

    @Test
    void aHitInterruptsTheTurretCastButNotDragonFlight() {
        World world = new World();
        // The fall lands during the turret's cast and cancels it. After 60 ticks the world still
        // holds only the single entity it started with, and no stand has appeared.
        world.run("cast draconic_spellbooks:dragon_head_turret 1", "fall 5", "tick 60");
        assertEquals(1, world.level.getEntities().size());
        world.run("cast draconic_spellbooks:dragon_flight 1", "fall 5", "tick 100");
        // The player took the falls' damage, yet Dragon Flight still finished its 100-tick cast
        // and applied its effect.
        assertEquals(16, world.player.getHealth());
        assertTrue(world.player.hasEffect(ModMobEffects.DRAGON_FLIGHT));
    }

    @Test
    void itsInfoReadsWithNoCaster() {
        new World();
        // With a null caster the second info line at level 1 must still read "10 damage".
        assertEquals("10 damage", ModSpells.DRAGON_FLIGHT.get().getUniqueInfo(1, null).get(1).getString());
    }
}
