// Stand-in for Minecraft's ServerPlayer: the server's player, whose game mode sets its abilities.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** As the game does: creative and spectator may fly, survival may not. */
    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        getAbilities().mayfly = gameMode != GameType.SURVIVAL;
        getAbilities().flying &= getAbilities().mayfly;
        onUpdateAbilities();
    }
}
