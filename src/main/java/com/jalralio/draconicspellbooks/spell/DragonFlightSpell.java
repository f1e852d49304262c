/*
 * Defines a long-cast draco spell that gives its caster the dragon flight effect. Effect length is
 * spell power read as seconds and turned into ticks, and the amplifier is spell level minus one.
 * The same amplifier drives the static landing damage and radius helpers, which can be called with
 * only an amplifier. The tooltip shows duration and landing damage through the same formulas the
 * cast uses.
 */
package com.jalralio.draconicspellbooks.spell;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.registry.ModAttributes;
import com.jalralio.draconicspellbooks.registry.ModMobEffects;
import com.jalralio.draconicspellbooks.registry.ModSchools;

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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DragonFlightSpell extends AbstractSpell {
    private static final int TICKS_PER_SECOND = 20;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath(
            DraconicSpellbooks.MODID,
            "dragon_flight"
    );

    /**
     * Levels 1 to 5, legendary rarity at least, a two-minute cooldown, and the school picked by
     * the draco id.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(ModSchools.DRACO_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(120)
            .build();

    /**
     * Power starts at 60 and adds 30 per level, so level 3 gives 60 + 2 * 30 = 120 seconds of
     * flight before any scaling inside getSpellPower. castTime 100 is five seconds of channelling.
     */
    public DragonFlightSpell() {
        this.baseManaCost = 180;
        this.manaCostPerLevel = 35;
        this.baseSpellPower = 60;
        this.spellPowerPerLevel = 30;
        this.castTime = 100;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.translatable(
                        "ui.irons_spellbooks.effect_length",
                        Utils.timeFromTicks(getEffectDuration(spellLevel, caster), 1)
                ),
                Component.translatable(
                        "ui.irons_spellbooks.damage",
                        Utils.stringTruncation(getLandingDamage(spellLevel, caster), 2)
                )
        );
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    /**
     * Returns false for any player, so the long cast is never flagged as interruptible.
     */
    @Override
    public boolean canBeInterrupted(Player player) {
        return false;
    }

    @Override
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.of(SoundEvents.ENDER_DRAGON_FLAP);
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
        // Amplifier is level minus one, clamped at 0. The flags are ambient false, particles
        // visible and icon shown, and the caster is passed as the effect's source.
        entity.addEffect(new MobEffectInstance(
                ModMobEffects.DRAGON_FLIGHT,
                getEffectDuration(spellLevel, entity),
                Math.max(0, spellLevel - 1),
                false,
                true,
                true
        ), entity);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    private int getEffectDuration(int spellLevel, LivingEntity caster) {
        // Power is treated as seconds: power 90 gives 90 * 20 = 1800 ticks, rounded to the nearest
        // tick.
        return Math.round(getSpellPower(spellLevel, caster) * TICKS_PER_SECOND);
    }

    /**
     * Static so callers that only know the amplifier can compute it. It reads the caster's
     * attribute when called. For example, amplifier 2 with power 1.2 gives (10 + 6) * 1.2 = 19.2.
     * With no caster, as for a tooltip shown without an entity, the base power 1.0 is used.
     */
    public static float getLandingDamageFromAmplifier(int amplifier, LivingEntity caster) {
        double dracoSpellPower = caster == null ? 1.0D : caster.getAttributeValue(ModAttributes.DRACO_SPELL_POWER);
        return (float) ((10.0f + amplifier * 3.0f) * dracoSpellPower);
    }

    /**
     * Grows 0.75 blocks per amplifier step: amplifier 0 gives 4.0 and amplifier 4, the level 5
     * cap, gives 7.0.
     */
    public static float getLandingRadiusFromAmplifier(int amplifier) {
        return 4.0f + amplifier * 0.75f;
    }

    private float getLandingDamage(int spellLevel, LivingEntity caster) {
        // Uses the same level-to-amplifier clamp as onCast, so the tooltip matches the effect;
        // level 1 gives amplifier 0, which is 10 damage times the caster's draco power.
        return getLandingDamageFromAmplifier(Math.max(0, spellLevel - 1), caster);
    }
}
