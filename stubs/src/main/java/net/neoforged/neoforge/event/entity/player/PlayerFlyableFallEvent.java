// Stand-in for NeoForge's PlayerFlyableFallEvent: posted on the game bus when a player who may fly lands.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class PlayerFlyableFallEvent extends Event {
    private final Player player;
    private final float distance;

    public PlayerFlyableFallEvent(Player player, float distance) {
        this.player = player;
        this.distance = distance;
    }

    public Player getEntity() {
        return player;
    }

    public float getDistance() {
        return distance;
    }
}
