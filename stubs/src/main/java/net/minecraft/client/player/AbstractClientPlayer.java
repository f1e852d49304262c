// Stand-in for Minecraft's AbstractClientPlayer: the client's copy of a player, kept up to date from the server.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /** What the server sends of a player: position, id, tick count, invisibility and effects. */
    public void copyFrom(Player player) {
        setPos(player.getX(), player.getY(), player.getZ());
        setId(player.getId());
        tickCount = player.tickCount;
        setInvisible(player.isInvisible());
        effects.clear();
        for (MobEffectInstance instance : player.getActiveEffects()) {
            effects.put(instance.getEffect().value(), instance);
        }
    }
}
