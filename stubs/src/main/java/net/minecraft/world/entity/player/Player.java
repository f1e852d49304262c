// Stand-in for Minecraft's Player: abilities, game mode, landing, and Iron's cast interruption on hurt.
package net.minecraft.world.entity.player;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerFlyableFallEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    protected GameType gameMode = GameType.SURVIVAL;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
        // A player's own attack damage is 1, as in the game.
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** The game sends the abilities to the client here; the stand-in client reads no abilities. */
    public void onUpdateAbilities() {
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Landing after a fall: one who may fly posts PlayerFlyableFallEvent, any other takes height - 3. */
    public void causeFallDamage(float fallDistance) {
        if (abilities.mayfly) {
            NeoForge.EVENT_BUS.post(new PlayerFlyableFallEvent(this, fallDistance));
        } else if (fallDistance > 3.0F) {
            hurt(new DamageSource(DamageTypes.FALL, null, null), fallDistance - 3.0F);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        if (hurt) {
            MagicData.getPlayerMagicData(this).interruptCast(this);
        }
        return hurt;
    }
}
