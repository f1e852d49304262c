// Stand-in for Iron's Spells' MagicData: a caster's cast in progress, as the cast command runs it (no mana, no cooldown).
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();
    private AbstractSpell castingSpell;
    private int castingLevel;
    private int castTicksLeft;

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, e -> new MagicData());
    }

    /** An INSTANT spell is cast at once; a LONG one plays its start sound and is cast after its cast time. */
    public void initiateCast(AbstractSpell spell, int spellLevel, LivingEntity caster) {
        if (spell.getCastType() != CastType.LONG) {
            spell.onCast(caster.level(), spellLevel, caster, CastSource.COMMAND, this);
            return;
        }
        castingSpell = spell;
        castingLevel = spellLevel;
        castTicksLeft = spell.getCastTime(spellLevel);
        spell.getCastStartSound().ifPresent(sound -> caster.level().playSound(null, caster.getX(), caster.getY(), caster.getZ(), sound, SoundSource.PLAYERS, 1.0F, 1.0F));
    }

    public void tickCast(LivingEntity caster) {
        if (castingSpell != null && --castTicksLeft <= 0) {
            AbstractSpell spell = castingSpell;
            castingSpell = null;
            spell.onCast(caster.level(), castingLevel, caster, CastSource.COMMAND, this);
        }
    }

    /** A hurt player loses a long cast unless the spell says it can't be interrupted. */
    public void interruptCast(Player player) {
        if (castingSpell != null && castingSpell.canBeInterrupted(player)) {
            player.level().events.add("cast of " + castingSpell.getSpellResource() + " interrupted");
            castingSpell = null;
        }
    }
}
