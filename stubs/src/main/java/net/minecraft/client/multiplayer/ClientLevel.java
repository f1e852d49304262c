// Stand-in for Minecraft's ClientLevel: the client's copy of a level, holding copies of its players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    public List<AbstractClientPlayer> players() {
        return players;
    }
}
