/*
 * Checks draconic modules installed in spell books. Installed modules raise their attributes only
 * while the book is equipped in the spellbook curio slot. Installs are refused when the module's
 * tech level is too high, when it is at its cap, or when the grid is full. A module entity and its
 * grid cell must survive the network codec. Book and ring each go only into their own curio slot.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.jalralio.draconicspellbooks.module.SpellBookModuleEntity;
import com.jalralio.draconicspellbooks.registry.ModDraconicModules;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

class ModulesTest {
    private static final String FIRE = "draconic_spellbooks:item_chaos_fire_spell_power";

    @Test
    void installedModulesRaiseTheirAttributeWhileTheBookIsWorn() {
        World world = new World();
        // Of four fire-module installs, three go in and the fourth is refused, so three is this
        // module's cap in the chaos book.
        String installs = world.run("give draconic_spellbooks:chaos_spell_book", "install " + FIRE + " 4");
        // Counting split pieces minus one counts the "Installed" replies. This works only because
        // the output does not end with "Installed", since String.split drops trailing empty
        // strings.
        assertEquals(3, installs.split("Installed").length - 1);
        assertTrue(installs.contains("Refused " + FIRE));
        // The tooltip shows the three installed modules' data combined: 3 × 15% = +45%, matching
        // fire spell power 1.45 below.
        assertTrue(world.execute("tooltip").contains("+45%"));
        world.execute("equip spellbook");
        // While the book is equipped, max mana is 700, against the base 100 once it is unequipped.
        assertEquals("irons_spellbooks:fire_spell_power = 1.45\nirons_spellbooks:max_mana = 700.0\n",
                world.run("attribute irons_spellbooks:fire_spell_power", "attribute irons_spellbooks:max_mana"));
        world.execute("unequip spellbook");
        assertEquals("irons_spellbooks:fire_spell_power = 1.0\nirons_spellbooks:max_mana = 100.0\n",
                world.run("attribute irons_spellbooks:fire_spell_power", "attribute irons_spellbooks:max_mana"));
    }

    @Test
    void wyvernBookRefusesHigherTechThenCapsThenAFullGrid() {
        World world = new World();
        world.execute("give draconic_spellbooks:draconic_spell_book");
        // A chaos module is refused here because its tech level is above this book's.
        assertTrue(world.execute("install " + FIRE).startsWith("Refused"));
        // Eleven attempts install ten. The last hits the module's cap and returns the cap message
        // rather than the grid-full one.
        String power = world.execute("install draconic_spellbooks:item_draconic_spell_power 11");
        assertEquals(10, power.split("Installed").length - 1);
        assertTrue(power.endsWith("No more of this module can be installed"));
        StringBuilder rest = new StringBuilder();
        // Seven schools × 3 attempts make 21 installs. Twenty fit alongside the earlier ten, so
        // the grid is full at 30 of these modules, and the 21st reports no free space.
        for (String school : new String[] {"ice", "fire", "holy", "ender", "blood", "nature", "lightning"}) {
            rest.append(world.execute("install draconic_spellbooks:item_draconic_" + school + "_spell_power 3"));
        }
        assertEquals(20, rest.toString().split("Installed").length - 1);
        assertTrue(rest.toString().endsWith("No free space in the module grid"));
    }

    @Test
    void streamCodecWritesModuleAndCell() {
        new World();
        // The entity is built by the spell-power type for the chaos spell power module and then
        // placed at cell (4, 2).
        ModuleEntity<?> entity = ModDraconicModules.SPELL_POWER.createEntity(ModDraconicModules.MODULES_BY_NAME.get("chaos_spell_power").get());
        entity.setPos(4, 2);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        SpellBookModuleEntity.STREAM_CODEC.encode(buffer, entity);
        ModuleEntity<?> read = SpellBookModuleEntity.STREAM_CODEC.decode(buffer);
        // Decoding must resolve to the very same registered module instance, not an equal copy.
        assertSame(entity.getModule(), read.getModule());
        assertEquals(4, read.getGridX());
        assertEquals(2, read.getGridY());
    }

    @Test
    void bonusesOnlyInTheSpellbookSlotAndCuriosOnlyInTheirTaggedSlots() {
        World world = new World();
        world.run("give draconic_spellbooks:chaos_spell_book", "install " + FIRE);
        // The book just given is read from the main hand, the hand that the equip commands below
        // work from.
        ItemStack book = world.player.getItemBySlot(EquipmentSlot.MAINHAND);
        ResourceLocation id = ResourceLocation.parse("curios:test");
        // In the spellbook slot the book with one fire module gives three modifiers; in a ring
        // slot it gives none.
        assertEquals(3, ((ICurioItem) book.getItem()).getAttributeModifiers(new SlotContext("spellbook", world.player, 0), id, book).size());
        assertTrue(((ICurioItem) book.getItem()).getAttributeModifiers(new SlotContext("ring", world.player, 0), id, book).isEmpty());
        assertTrue(world.execute("equip ring").contains("does not go in a ring slot"));
        // Giving the ring puts it in the main hand, so the next equip tries the ring in the
        // spellbook slot and is refused.
        world.execute("give draconic_spellbooks:draco_ring");
        assertTrue(world.execute("equip spellbook").contains("does not go in a spellbook slot"));
        assertTrue(world.execute("equip ring").startsWith("Equipped"));
        // After the slot swaps, the same book stack still reports installed fire module data.
        assertTrue(DECapabilities.getHost(book).getModuleData(ModDraconicModules.FIRE_SPELL_POWER).amount() > 0);
    }
}
