/*
 * A spell book that is also a Draconic Evolution modular item. Each stack gets a module host sized
 * by the constructor's tech level and grid dimensions, and this host also accepts the extra module
 * types from ModDraconicModules. When the book is worn in the spellbook curio slot,
 * getAttributeModifiers adds one multiply-base modifier for each installed attribute module, on
 * top of the base spell book modifiers. The tooltip shows flavour text, the slot, the mana and
 * spell power figures and the installed modules, then the base tooltip.
 */
package com.jalralio.draconicspellbooks.item;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.items.equipment.IModularItem;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.module.SpellBookModuleData;
import com.jalralio.draconicspellbooks.registry.ModDraconicModules;

import io.redspace.ironsspellbooks.compat.Curios;
import io.redspace.ironsspellbooks.item.SpellBook;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.SlotContext;

public class DraconicSpellBookItem extends SpellBook implements IModularItem {
    /**
     * These are display values for the tooltip. Mana is shown as a rounded whole number. Spell
     * power is a fraction shown as a percentage, so 0.15 shows +15%.
     */
    private final double maxManaBonus;
    private final double spellPowerBonus;
    private final TechLevel techLevel;
    private final int moduleGridWidth;
    private final int moduleGridHeight;

    public DraconicSpellBookItem(int maxSpellSlots, double maxManaBonus, double spellPowerBonus,
                                 TechLevel techLevel, int moduleGridWidth, int moduleGridHeight, Properties props) {
        super(maxSpellSlots, props);
        this.maxManaBonus = maxManaBonus;
        this.spellPowerBonus = spellPowerBonus;
        this.techLevel = techLevel;
        this.moduleGridWidth = moduleGridWidth;
        this.moduleGridHeight = moduleGridHeight;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, Item.TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable(getDescriptionId(stack) + ".tooltip").withStyle(ChatFormatting.DARK_PURPLE));
        tooltipComponents.add(Component.translatable("tooltip.draconic_spellbooks.spellbook_slot").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.draconic_spellbooks.max_mana", formatMana(maxManaBonus)).withStyle(ChatFormatting.BLUE));
        tooltipComponents.add(Component.translatable("tooltip.draconic_spellbooks.spell_power", formatPercent(spellPowerBonus)).withStyle(ChatFormatting.LIGHT_PURPLE));
        this.addInstalledModuleTooltip(stack, context, tooltipComponents, tooltipFlag);
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public TechLevel getTechLevel() {
        return this.techLevel;
    }

    @Override
    public ModuleHostImpl instantiateHost(ItemStack stack) {
        // A new host is built on each call from the constructor's tech level and grid size, so
        // every book tier gets a host of the same shape. Adding the mod's supported types lets its
        // spell book modules be installed next to the standard ones.
        ModuleHostImpl host = new ModuleHostImpl(this.techLevel, this.moduleGridWidth, this.moduleGridHeight, "spellbook", ModuleCfg.removeInvalidModules);
        ModDraconicModules.SUPPORTED_TYPES.forEach(host::addAdditionalType);
        return host;
    }

    @Override
    public ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier) {
        return new ModularOPStorage(hostSupplier, 0, 0);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        Multimap<Holder<Attribute>, AttributeModifier> baseModifiers = super.getAttributeModifiers(slotContext, id, stack);
        // In any other slot only the base modifiers apply, so module bonuses need the book
        // equipped in the spellbook slot.
        if (!Curios.SPELLBOOK_SLOT.equals(slotContext.identifier())) {
            return baseModifiers;
        }

        // The base modifiers are copied into a new immutable builder rather than changed in place.
        ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(baseModifiers);
        addModuleAttributeModifiers(stack, slotContext.index(), builder);
        return builder.build();
    }

    private static void addModuleAttributeModifiers(ItemStack stack, int slotIndex, ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder) {
        // A stack without a module host contributes no module modifiers.
        ModuleHost host = DECapabilities.getHost(stack);
        if (host == null) {
            return;
        }

        // The finally block closes the host even if a lookup throws, so every path that obtained
        // the host also closes it.
        try {
            ModDraconicModules.ATTRIBUTE_TYPES.forEach((type, attribute) -> {
                double amount = getInstalledAmount(host, type);
                // Only positive totals create a modifier, so a missing or zero-amount module adds
                // nothing.
                if (amount > 0) {
                    addModifier(builder, slotIndex, type.getName(), attribute, amount);
                }
            });
        } finally {
            host.close();
        }
    }

    private static double getInstalledAmount(ModuleHost host, ModuleType<SpellBookModuleData> type) {
        SpellBookModuleData data = host.getModuleData(type);
        // If no module of this type is installed, the amount counts as 0.
        return data == null ? 0 : data.amount();
    }

    private static void addModifier(ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder,
                                    int slotIndex, String name, Holder<Attribute> attribute, double amount) {
        // The id joins the slot index and the module type name. For example, slot 0 with type name
        // x gives spellbook_module_0_x, so books in different slots, and different types in one
        // book, get separate ids.
        builder.put(attribute, new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "spellbook_module_" + slotIndex + "_" + name),
                amount,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }

    private void addInstalledModuleTooltip(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        this.addModularItemInformation(stack, context, tooltipComponents, tooltipFlag);
    }

    private static String formatMana(double value) {
        // The value is rounded to the nearest whole number, so 150.4 shows +150.
        return "+" + Math.round(value);
    }

    private static String formatPercent(double value) {
        // The fraction becomes a whole percent: 0.15 shows +15%, and 0.125 rounds up to +13%.
        return "+" + Math.round(value * 100) + "%";
    }
}
