/*
 * Checks Dragon Skin's attribute bonuses at level 3 and their removal once the effect ends. Also
 * checks that the draco ring adds to the player's own melee hits only while Dragon Skin is active,
 * and not to hits dealt through the turret stand.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class DragonSkinTest {
    /**
     * The replies to these queries come back in this order, each followed by a newline, because
     * run appends '\n' after every command.
     */
    private static final String[] ATTRIBUTES = {"attribute minecraft:generic.armor", "attribute minecraft:generic.attack_damage",
        "attribute irons_spellbooks:spell_resist", "attribute draconic_spellbooks:draco_magic_resist"};

    @Test
    void effectGivesItsBonusesByLevelUntilItRunsOut() {
        World world = new World();
        String info = world.execute("cast draconic_spellbooks:dragon_skin 3");
        // At level 3 the bonuses are +3 attack damage and +4.5 armor. The 15% shows as 1.15 in
        // both resistance attributes below, and attack damage reads 4.0 from the base 1.0 + 3.
        assertTrue(info.contains("+3 attack damage\n+4.5 armor\n+15% "));
        assertEquals("minecraft:generic.armor = 4.5\nminecraft:generic.attack_damage = 4.0\nirons_spellbooks:spell_resist = 1.15\n"
                + "draconic_spellbooks:draco_magic_resist = 1.15\n", world.run(ATTRIBUTES));
        // After 1680 ticks (84 s) the level-3 effect has run out, and every value is back at its
        // base.
        world.execute("tick 1680");
        assertEquals("minecraft:generic.armor = 0.0\nminecraft:generic.attack_damage = 1.0\nirons_spellbooks:spell_resist = 1.0\n"
                + "draconic_spellbooks:draco_magic_resist = 1.0\n", world.run(ATTRIBUTES));
    }

    @Test
    void ringAddsToDirectHitsOnlyUnderDragonSkin() {
        World world = new World();
        LivingEntity zombie = world.summon("zombie", 1, 0);
        int id = zombie.getId();
        world.run("give draconic_spellbooks:draco_ring", "equip ring");
        // With the ring worn but no Dragon Skin, an attack deals only the base 1.0 damage.
        assertEquals("Dealt 1.0 damage to " + id, world.execute("attack " + id));
        // With the ring, the level-3 attack bonus reads +4.5 instead of the +3 seen without it, so
        // the next hit deals 1.0 + 4.5 = 5.5.
        assertTrue(world.execute("cast draconic_spellbooks:dragon_skin 3").contains("+4.5 attack damage"));
        assertEquals("Dealt 5.5 damage to " + id, world.execute("attack " + id));
        // A second, separate world keeps the attacked zombie and the first Dragon Skin effect out
        // of the turret check.
        World turretWorld = new World();
        LivingEntity shot = turretWorld.summon("zombie", 0, 5);
        turretWorld.run("give draconic_spellbooks:draco_ring", "equip ring", "cast draconic_spellbooks:dragon_skin 3",
                "cast draconic_spellbooks:dragon_head_turret 1", "tick 70");
        // The turret's 10 x 1.15 draco power, with no ring bonus for a hit through the stand.
        assertEquals(20 - 11.5, shot.getHealth(), 0.001);
    }
}
