/*
 * Checks what booting the mod registers. It compares the entry count of each registry and the
 * module provider list against the boot report. It checks that both draco attributes sit on the
 * player and on other entities at 1.0, and that spell books carry a module host while the ring
 * does not. It also checks the creative tab order.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.jalralio.draconicspellbooks.registry.ModAttributes;
import com.jalralio.draconicspellbooks.registry.ModDraconicModules;
import com.jalralio.draconicspellbooks.registry.ModItems;

import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void bootRegistersTheModsEntriesAndModuleProvider() {
        // Boot builds the registries without a world and returns a text report with one line per
        // registry.
        String report = Main.boot();
        // The trailing space pins each count exactly, so a count of 2 cannot match a report line
        // reading 20 or 21. The 41 items are 3 books, the ring, the 36 module items and the mini
        // dragon head, and the head is the one item left out of the tab.
        for (String line : List.of("minecraft:attribute: 2 ", "minecraft:mob_effect: 2 ", "minecraft:item: 41 ",
                "draconicevolution:modules: 36 ", "minecraft:creative_mode_tab: 1 ", "irons_spellbooks:schools: 1 ",
                "irons_spellbooks:spells: 3 ", "module providers: draconic_spellbooks")) {
            // The expected line is passed as the failure message, so a failing run names the
            // registry whose count differs.
            assertTrue(report.contains(line), line);
        }
    }

    @Test
    void everyEntityTypeCarriesBothDracoAttributes() {
        World world = new World();
        LivingEntity zombie = world.summon("zombie", 3, 0);
        // The player's draco spell power reads its base 1.0 through the same attribute command
        // that other tests use.
        assertEquals("draconic_spellbooks:draco_spell_power = 1.0", world.execute("attribute draconic_spellbooks:draco_spell_power"));
        assertEquals(1.0, world.player.getAttributeValue(ModAttributes.DRACO_MAGIC_RESIST));
        assertEquals(1.0, zombie.getAttributeValue(ModAttributes.DRACO_SPELL_POWER));
        assertEquals(1.0, zombie.getAttributeValue(ModAttributes.DRACO_MAGIC_RESIST));
    }

    @Test
    void booksCarryAModuleHostAndTheRingNone() {
        // Booting alone registers the item capabilities, so no world is needed for these lookups.
        Main.boot();
        assertNotNull(DECapabilities.getHost(new ItemStack(ModItems.CHAOS_SPELL_BOOK.get())));
        assertNull(DECapabilities.getHost(new ItemStack(ModItems.DRACO_RING.get())));
        assertNotNull(new ItemStack(ModDraconicModules.MODULE_ITEMS.get(0).get()).getCapability(DECapabilities.Module.ITEM));
    }

    @Test
    void creativeTabListsBooksRingThenModules() {
        List<String> lines = new World().execute("tab").lines().toList();
        assertEquals(41, lines.size());
        assertEquals("Tab Draconic Spellbooks, icon draconic_spellbooks:draconic_spell_book", lines.get(0));
        assertEquals("  draconic_spellbooks:draconic_spell_book", lines.get(1));
        assertEquals("  draconic_spellbooks:draco_ring", lines.get(4));
        assertEquals("  draconic_spellbooks:item_chaos_cooldown_reduction", lines.get(40));
        assertFalse(lines.contains("  draconic_spellbooks:mini_draco_dragon"));
    }
}
