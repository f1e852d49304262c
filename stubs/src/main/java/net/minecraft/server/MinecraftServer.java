// Stand-in for Minecraft's MinecraftServer: its levels, players and game tick.
package net.minecraft.server;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        // Only the overworld exists here, unlike the game, which also loads the nether and the
        // end.
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** One game tick: entities and their effects, each player's tick event and cast, then the server tick event. */
    public void tickServer() {
        // Only Post tick events are posted, where NeoForge also posts Pre events before each tick.
        for (ServerLevel level : levels.values()) {
            new ArrayList<>(level.getEntities()).forEach(Entity::tick);
        }
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            MagicData.getPlayerMagicData(player).tickCast(player);
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
