// Stand-in for Iron's Spells' AttributeRegistry: mana, spell power, resist, cast time, cooldown and the nine school powers.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.attribute.MagicPercentAttribute;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

/**
 * Registers these fourteen attributes when the class loads. Iron's Spells also registers others,
 * such as mana regeneration and a resistance for each school, which this stub lacks.
 */
public final class AttributeRegistry {
    public static final Holder<Attribute> MAX_MANA = register("max_mana", new RangedAttribute("attribute.irons_spellbooks.max_mana", 100.0, 0.0, 1000000.0));
    public static final Holder<Attribute> SPELL_POWER = percent("spell_power");
    public static final Holder<Attribute> SPELL_RESIST = percent("spell_resist");
    public static final Holder<Attribute> CAST_TIME_REDUCTION = percent("cast_time_reduction");
    public static final Holder<Attribute> COOLDOWN_REDUCTION = percent("cooldown_reduction");
    public static final Holder<Attribute> FIRE_SPELL_POWER = percent("fire_spell_power");
    public static final Holder<Attribute> ICE_SPELL_POWER = percent("ice_spell_power");
    public static final Holder<Attribute> LIGHTNING_SPELL_POWER = percent("lightning_spell_power");
    public static final Holder<Attribute> HOLY_SPELL_POWER = percent("holy_spell_power");
    public static final Holder<Attribute> ENDER_SPELL_POWER = percent("ender_spell_power");
    public static final Holder<Attribute> BLOOD_SPELL_POWER = percent("blood_spell_power");
    public static final Holder<Attribute> EVOCATION_SPELL_POWER = percent("evocation_spell_power");
    public static final Holder<Attribute> NATURE_SPELL_POWER = percent("nature_spell_power");
    public static final Holder<Attribute> ELDRITCH_SPELL_POWER = percent("eldritch_spell_power");
    public static final List<Holder<Attribute>> ALL = List.of(MAX_MANA, SPELL_POWER, SPELL_RESIST, CAST_TIME_REDUCTION,
            COOLDOWN_REDUCTION, FIRE_SPELL_POWER, ICE_SPELL_POWER, LIGHTNING_SPELL_POWER, HOLY_SPELL_POWER, ENDER_SPELL_POWER,
            BLOOD_SPELL_POWER, EVOCATION_SPELL_POWER, NATURE_SPELL_POWER, ELDRITCH_SPELL_POWER);

    private static Holder<Attribute> percent(String name) {
        return register(name, new MagicPercentAttribute("attribute.irons_spellbooks." + name, 1.0, 0.0, 10.0));
    }

    private static Holder<Attribute> register(String name, Attribute attribute) {
        return Registry.registerForHolder(Registries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name), attribute);
    }

    private AttributeRegistry() {
    }
}
