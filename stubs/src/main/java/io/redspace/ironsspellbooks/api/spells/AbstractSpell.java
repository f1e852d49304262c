// Stand-in for Iron's Spells' AbstractSpell: a spell's numbers, spell power from its school, damage sources and cast.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int castTime;

    public abstract ResourceLocation getSpellResource();

    public abstract DefaultConfig getDefaultConfig();

    public abstract CastType getCastType();

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of();
    }

    public Optional<SoundEvent> getCastStartSound() {
        return Optional.empty();
    }

    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.empty();
    }

    public boolean canBeInterrupted(Player player) {
        return true;
    }

    public int getCastTime(int spellLevel) {
        return castTime;
    }

    public SchoolType getSchoolType() {
        return SchoolRegistry.getSchool(getDefaultConfig().schoolResource);
    }

    /** Base power at the level, times the caster's spell power and its power in the spell's school. */
    public float getSpellPower(int spellLevel, Entity caster) {
        // Applies no server-config power multiplier, which Iron's Spells also multiplies into this
        // product.
        float power = baseSpellPower + spellPowerPerLevel * (spellLevel - 1);
        if (caster instanceof LivingEntity living) {
            power *= (float) (living.getAttributeValue(AttributeRegistry.SPELL_POWER)
                    * living.getAttributeValue(getSchoolType().powerAttribute()));
        }
        return power;
    }

    public DamageSource getDamageSource(Entity attacker) {
        return getDamageSource(null, attacker);
    }

    /** Of the school's damage type; the direct entity is the projectile, or the attacker when there is none. */
    public DamageSource getDamageSource(Entity projectile, Entity attacker) {
        // Gives a plain DamageSource with no link to the spell, where Iron's Spells builds a
        // SpellDamageSource that carries it.
        return new DamageSource(getSchoolType().damageType(), projectile == null ? attacker : projectile, attacker);
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        getCastFinishSound().ifPresent(sound -> level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound, SoundSource.PLAYERS, 1.0F, 1.0F));
    }
}
