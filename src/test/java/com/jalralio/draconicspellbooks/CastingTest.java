/*
 * Drives spell casts through a fresh console world and checks what they produce. It checks that
 * Dragon Flight resolves to a school whose power and resistance attributes and damage type are the
 * mod's draco ones. It checks that a worn draco ring lengthens Dragon Skin, and that Dragon
 * Flight's effect appears only on the tick its cast completes. Each test builds its own World, so
 * no effect or item carries over between them.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalralio.draconicspellbooks.registry.ModAttributes;
import com.jalralio.draconicspellbooks.registry.ModMobEffects;
import com.jalralio.draconicspellbooks.registry.ModSpells;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import org.junit.jupiter.api.Test;

class CastingTest {
    @Test
    void spellsFindTheDracoSchoolWithItsAttributes() {
        // The world is built only so that the mod is loaded before the registry lookups below; the
        // instance itself is not used.
        new World();
        SchoolType school = SchoolRegistry.getSchool(ModSpells.DRAGON_FLIGHT.get().getDefaultConfig().schoolResource);
        assertEquals(ModAttributes.DRACO_SPELL_POWER.get(), school.powerAttribute().value());
        assertEquals(ModAttributes.DRACO_MAGIC_RESIST.get(), school.resistanceAttribute().value());
        assertEquals("draconic_spellbooks:draco_magic", school.damageType().location().toString());
    }

    @Test
    void dragonSkinLastsLongerWithTheRingsDracoPower() {
        World world = new World();
        // The reply's "Lasts 60s" matches the 1200-tick duration checked next, at 20 ticks per
        // second.
        assertTrue(world.execute("cast draconic_spellbooks:dragon_skin 1").startsWith("Lasts 60s"));
        assertEquals(1200, world.player.getEffect(ModMobEffects.DRAGON_SKIN).getDuration());
        world.run("give draconic_spellbooks:draco_ring", "equip ring", "cast draconic_spellbooks:dragon_skin 1");
        // The expected 1380 is 1200 × 1.15, so the same level-1 cast runs 15% longer once the ring
        // is equipped.
        assertEquals(1380, world.player.getEffect(ModMobEffects.DRAGON_SKIN).getDuration());
        // A refused cast answers with text starting "Error" instead of throwing, so the reply
        // itself is what gets checked.
        assertTrue(world.execute("cast draconic_spellbooks:dragon_head_turret 3").startsWith("Error"));
    }

    @Test
    void dragonFlightArrivesWhenItsLongCastEnds() {
        World world = new World();
        // After 99 ticks the cast is still running; the effect must show up on exactly the 100th
        // tick.
        world.run("cast draconic_spellbooks:dragon_flight 1", "tick 99");
        assertFalse(world.player.hasEffect(ModMobEffects.DRAGON_FLIGHT));
        world.execute("tick");
        assertEquals(1200, world.player.getEffect(ModMobEffects.DRAGON_FLIGHT).getDuration());
    }
}
