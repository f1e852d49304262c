/*
 * Checks the dragon-head turret spell end to end. The stand it places is tagged, invisible,
 * invulnerable and wears the mini dragon head. It fires 10-damage shots at the nearest zombie
 * within range, moves on once that one dies, ignores a zombie 20 blocks away, and removes itself
 * after a fixed lifetime. A tagged stand that the spell did not create is refused when it joins
 * the world.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.Test;

class DragonHeadTurretTest {
    @Test
    void turretShootsTheNearestInRangeThenExpires() {
        World world = new World();
        LivingEntity near = world.summon("zombie", 0, 5);
        LivingEntity farther = world.summon("zombie", 0, 8);
        LivingEntity outOfRange = world.summon("zombie", 20, 0);
        world.run("cast draconic_spellbooks:dragon_head_turret 1", "tick 60");
        // Index 4 comes after the four entities already present: the one a new world starts with
        // and the three zombies.
        ArmorStand turret = (ArmorStand) world.level.getEntities().get(4);
        assertTrue(turret.getTags().contains("draconic_spellbooks.draco_turret"));
        assertEquals("draconic_spellbooks:mini_draco_dragon", turret.getItemBySlot(EquipmentSlot.HEAD).getItem().getId().toString());
        assertTrue(turret.isInvulnerable() && turret.isInvisible());
        world.execute("tick 10");
        // One shot within 10 ticks takes the zombie 5 blocks away from 20 to 10 health.
        assertEquals(10, near.getHealth());
        assertTrue(world.execute("status").contains("Particles: 12 minecraft:reverse_portal"));
        world.execute("tick 20");
        assertFalse(near.isAlive());
        world.execute("tick 20");
        // With the nearest zombie dead, the one 8 blocks away is the next target and takes one
        // 10-damage shot.
        assertEquals(10, farther.getHealth());
        assertEquals(20, outOfRange.getHealth());
        // Counting after the 60-tick cast, the stand is still alive 10 + 20 + 20 + 848 = 898 ticks
        // later and is gone one tick after that.
        world.execute("tick 848");
        assertTrue(turret.isAlive());
        world.execute("tick");
        assertFalse(turret.isAlive());
    }

    @Test
    void anUntrackedTurretStandIsRemovedOnJoin() {
        World world = new World();
        // A stand that carries the turret tag without having been made by the spell is rejected.
        // The same stand summoned without the tag is accepted.
        assertEquals("The armor_stand was not added", world.execute("summon armor_stand 0 64 3 draconic_spellbooks.draco_turret"));
        assertTrue(world.execute("summon armor_stand 0 64 3").startsWith("Summoned"));
    }
}
