// Stand-in for Minecraft's Level: a dimension's entities, and the particles, sounds and deaths since the host last reported them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld"));
    public final RandomSource random = RandomSource.create();
    public final Map<String, Integer> particles = new LinkedHashMap<>();
    public final List<String> events = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** The entities of that class whose box meets the area and that pass the filter. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the sound's id is recorded in events; position, volume, pitch and the excepted
        // player are ignored, whereas Minecraft plays the sound to nearby players.
        events.add("sound " + sound.location());
    }

    public void addParticle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        // Counts particles by type id and drops position and speed, where a client level in
        // Minecraft spawns them.
        particles.merge(type.id().toString(), 1, Integer::sum);
    }
}
