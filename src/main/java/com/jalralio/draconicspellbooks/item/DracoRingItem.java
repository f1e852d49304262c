/*
 * A curio ring whose only addition to its base class is tooltip text. It adds a slot line, a spell
 * power line and a dragon skin line, placed before whatever the base class appends.
 */
package com.jalralio.draconicspellbooks.item;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class DracoRingItem extends CurioBaseItem {
    public DracoRingItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, Item.TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.draconic_spellbooks.ring_slot").withStyle(ChatFormatting.GRAY));
        // The +15% is a literal translation argument and is not computed from any attribute value
        // here.
        tooltipComponents.add(Component.translatable("tooltip.draconic_spellbooks.draco_ring.spell_power", "+15%").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.translatable("tooltip.draconic_spellbooks.draco_ring.dragon_skin").withStyle(ChatFormatting.DARK_PURPLE));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
