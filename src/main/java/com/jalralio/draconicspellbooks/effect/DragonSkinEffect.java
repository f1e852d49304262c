/*
 * The dragon skin effect adds attack damage and armor, and raises spell resistance and draco magic
 * resistance while active. The constructor attaches four attribute modifiers. Their amounts come
 * from the static bonus helpers, which take a spell level equal to the amplifier plus one. The
 * two-argument attack helper adds a separate ring bonus when its flag is set.
 */
package com.jalralio.draconicspellbooks.effect;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.registry.ModAttributes;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.effect.ISyncedMobEffect;
import io.redspace.ironsspellbooks.effect.MagicMobEffect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DragonSkinEffect extends MagicMobEffect implements ISyncedMobEffect {
    /**
     * A fixed id per modifier keeps the four modifiers of this effect apart from each other.
     */
    private static final ResourceLocation ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "dragon_skin_attack_damage");
    private static final ResourceLocation ARMOR_ID = ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "dragon_skin_armor");
    private static final ResourceLocation SPELL_RESIST_ID = ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "dragon_skin_spell_resist");
    private static final ResourceLocation DRACO_RESIST_ID = ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "dragon_skin_draco_resist");

    public DragonSkinEffect(MobEffectCategory category, int color) {
        super(category, color);

        // Amplifier 0 is spell level 1. That gives +1 attack damage, +1.5 armor, and 0.05 on both
        // resistances. ADD_MULTIPLIED_BASE adds that amount times the base value, so 0.05 is 5% of
        // base.
        addAttributeModifier(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE_ID, AttributeModifier.Operation.ADD_VALUE,
                amplifier -> getAttackDamageBonus(amplifier + 1));
        addAttributeModifier(Attributes.ARMOR, ARMOR_ID, AttributeModifier.Operation.ADD_VALUE,
                amplifier -> getArmorBonus(amplifier + 1));
        addAttributeModifier(AttributeRegistry.SPELL_RESIST, SPELL_RESIST_ID, AttributeModifier.Operation.ADD_MULTIPLIED_BASE,
                amplifier -> getMagicResistBonus(amplifier + 1));
        addAttributeModifier(ModAttributes.DRACO_MAGIC_RESIST, DRACO_RESIST_ID, AttributeModifier.Operation.ADD_MULTIPLIED_BASE,
                amplifier -> getMagicResistBonus(amplifier + 1));
    }

    public static double getAttackDamageBonus(int spellLevel) {
        return spellLevel * 1.0;
    }

    /**
     * At level 3 with the ring this gives 3.0 + 1.5 = 4.5. The constructor's modifier uses the
     * one-argument form, so this total is not what the effect itself applies.
     */
    public static double getAttackDamageBonus(int spellLevel, boolean hasDracoRing) {
        double baseBonus = getAttackDamageBonus(spellLevel);
        return hasDracoRing ? baseBonus + getRingAttackDamageBonus(spellLevel) : baseBonus;
    }

    public static double getRingAttackDamageBonus(int spellLevel) {
        return spellLevel * 0.5;
    }

    public static double getArmorBonus(int spellLevel) {
        return spellLevel * 1.5;
    }

    /**
     * The bonus is linear in level: level 4 gives 0.2, which is 20% of base resistance under
     * ADD_MULTIPLIED_BASE.
     */
    public static double getMagicResistBonus(int spellLevel) {
        return spellLevel * 0.05;
    }
}
