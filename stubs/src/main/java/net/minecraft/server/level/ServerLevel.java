// Stand-in for Minecraft's ServerLevel: adds entities through EntityJoinLevelEvent and sends particles.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /** Adds the entity unless EntityJoinLevelEvent was cancelled or the entity was discarded meanwhile. */
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity)).isCanceled() || !entity.isAlive()) {
            return false;
        }
        return getEntities().add(entity);
    }

    public Entity getEntity(UUID uuid) {
        return getEntities().stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only tallies the count by particle id, where the game sends packets and returns how many
        // players got them.
        particles.merge(type.id().toString(), count, Integer::sum);
        return count;
    }
}
