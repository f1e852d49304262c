/*
 * Carries the fixed amount one spell-modifier module adds, sums the amounts when two modules
 * combine, and writes the total into a component map as a rounded percentage.
 */
package com.jalralio.draconicspellbooks.module;

import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * Module data: a flat multiplier amount (e.g. 0.05 = +5%).
 * No levels — each module instance is fixed at its tier's amount.
 */
public record SpellBookModuleData(double amount) implements ModuleData<SpellBookModuleData> {

    @Override
    public SpellBookModuleData combine(SpellBookModuleData other) {
        // Summing means two 0.05 modules combine to 0.1, which is shown as +10%.
        return new SpellBookModuleData(this.amount + other.amount);
    }

    /**
     * The extended flag is ignored, so both overloads write the same entry.
     */
    public void addInformation(Map<Component, Component> map, ModuleContext context, boolean extended) {
        addInformation(map, context);
    }

    public void addInformation(Map<Component, Component> map, ModuleContext context) {
        // Rounds to a whole percent: 0.15 gives 15, and 0.125 gives 13.
        String pct = "+" + Math.round(amount * 100) + "%";
        map.put(
                Component.translatable("module.draconic_spellbooks.spell_modifier.name"),
                Component.literal(pct).withStyle(ChatFormatting.DARK_GREEN)
        );
    }
}
