// Stand-in for Minecraft's client: its level, local player and options, ticked after each server tick.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Unlike the real client, fed by network packets, tick mirrors the server's players into the
 * client level by id, dropping departed ones, then posts ClientTickEvent.Post.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public ClientLevel level;
    public AbstractClientPlayer player;

    public Minecraft(ClientLevel level) {
        this.level = level;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Brings the client copies of the server's players up to date, then posts ClientTickEvent.Post. */
    public void tick(MinecraftServer server, ServerPlayer localPlayer) {
        level.players().removeIf(copy -> server.getPlayerList().getPlayers().stream().noneMatch(p -> p.getId() == copy.getId()));
        for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
            AbstractClientPlayer copy = level.players().stream().filter(p -> p.getId() == serverPlayer.getId()).findFirst().orElse(null);
            if (copy == null) {
                copy = new AbstractClientPlayer(level);
                level.players().add(copy);
            }
            copy.copyFrom(serverPlayer);
            if (serverPlayer == localPlayer) {
                player = copy;
            }
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
