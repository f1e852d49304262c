/*
 * Checks the aura particles a client sees around a player under Dragon Skin. No aura shows before
 * the camera is put in third person, or while the player is invisible. In third person the
 * reverse_portal count grows with the cast level, alongside a few dragon_breath particles.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientAuraTest {
    @Test
    void auraShowsInThirdPersonByAmplifier() {
        World world = new World();
        // Without the switch to third person, 48 ticks of the effect leave no client particle line
        // in the status.
        world.run("cast draconic_spellbooks:dragon_skin 1", "tick 48");
        assertFalse(world.execute("status").contains("Client particles"));
        world.run("camera third", "tick 48");
        assertTrue(world.execute("status").contains("Client particles: 12 minecraft:reverse_portal\nClient particles: 2 minecraft:dragon_breath"));
        // Recasting at level 9 doubles the reverse_portal count, from 12 to 24, over the same 48
        // ticks.
        world.run("cast draconic_spellbooks:dragon_skin 9", "tick 48");
        assertTrue(world.execute("status").contains("Client particles: 24 minecraft:reverse_portal"));
    }

    @Test
    void invisiblePlayersGetNoAura() {
        World world = new World();
        world.player.setInvisible(true);
        world.run("camera third", "cast draconic_spellbooks:dragon_skin 1", "tick 48");
        assertFalse(world.execute("status").contains("Client particles"));
    }
}
