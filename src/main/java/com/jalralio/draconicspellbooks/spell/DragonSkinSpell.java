/*
 * Defines an instant draco spell that gives the caster the dragon skin effect for a time set by
 * spell power. The stat bonuses come from static helpers on DragonSkinEffect, which this class
 * calls only to fill the tooltip, passing the spell level. The attack bonus also depends on
 * whether the caster wears a draco ring, checked through DracoSpellEvents. On cast the effect's
 * amplifier is level minus one.
 */
package com.jalralio.draconicspellbooks.spell;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.effect.DragonSkinEffect;
import com.jalralio.draconicspellbooks.registry.ModMobEffects;
import com.jalralio.draconicspellbooks.registry.ModSchools;
import com.jalralio.draconicspellbooks.world.DracoSpellEvents;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class DragonSkinSpell extends AbstractSpell {
    private static final int TICKS_PER_SECOND = 20;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath(
            DraconicSpellbooks.MODID,
            "dragon_skin"
    );

    /**
     * Ten levels and a 75-second cooldown, with the school picked by the draco id.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(ModSchools.DRACO_RESOURCE)
            .setMaxLevel(10)
            .setCooldownSeconds(75)
            .build();

    /**
     * Power 60 plus 12 per level, so level 10 gives 60 + 9 * 12 = 168 before scaling, and that
     * becomes the duration in seconds.
     */
    public DragonSkinSpell() {
        this.baseManaCost = 110;
        this.manaCostPerLevel = 22;
        this.baseSpellPower = 60;
        this.spellPowerPerLevel = 12;
        this.castTime = 20;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // A null caster, as in a tooltip with no entity, counts as having no ring, so the attack
        // line shows the ringless value.
        boolean hasDracoRing = caster != null && DracoSpellEvents.hasDracoRing(caster);

        return List.of(
                Component.translatable(
                        "ui.irons_spellbooks.effect_length",
                        Utils.timeFromTicks(getEffectDuration(spellLevel, caster), 1)
                ),
                Component.translatable(
                        "tooltip.draconic_spellbooks.attack_damage",
                        formatSigned(DragonSkinEffect.getAttackDamageBonus(spellLevel, hasDracoRing))
                ),
                Component.translatable(
                        "tooltip.draconic_spellbooks.armor",
                        formatSigned(DragonSkinEffect.getArmorBonus(spellLevel))
                ),
                Component.translatable(
                        "tooltip.draconic_spellbooks.magic_resist",
                        formatPercent(DragonSkinEffect.getMagicResistBonus(spellLevel))
                )
        );
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.of(SoundEvents.ENDERMAN_TELEPORT);
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundEvents.ENDER_DRAGON_GROWL);
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return this.spellId;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // Amplifier is level minus one clamped at 0, so levels 0 and 1 both give amplifier 0. The
        // flags give visible particles and an icon, and the caster is the effect's source.
        entity.addEffect(new MobEffectInstance(
                ModMobEffects.DRAGON_SKIN,
                getEffectDuration(spellLevel, entity),
                Math.max(0, spellLevel - 1),
                false,
                true,
                true
        ), entity);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    private int getEffectDuration(int spellLevel, LivingEntity caster) {
        // Power read as seconds: level 3 gives 60 + 2 * 12 = 84 before scaling, which is 84 * 20 =
        // 1680 ticks.
        return Math.round(getSpellPower(spellLevel, caster) * TICKS_PER_SECOND);
    }

    private static String formatSigned(double value) {
        // Puts a plus sign before the value truncated to two decimal places.
        return "+" + Utils.stringTruncation((float) value, 2);
    }

    private static String formatPercent(double value) {
        // Reads the value as a fraction and rounds to a whole percent, so 0.15 becomes 15 and
        // shows as +15%.
        long percent = Math.round(value * 100.0D);
        return "+" + percent + "%";
    }
}
