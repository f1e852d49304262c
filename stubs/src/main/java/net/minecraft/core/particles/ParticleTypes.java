// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod shows.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * Only three of the game's particle types, each just an id.
 */
public final class ParticleTypes {
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType(ResourceLocation.parse("explosion"));
    public static final SimpleParticleType DRAGON_BREATH = new SimpleParticleType(ResourceLocation.parse("dragon_breath"));
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType(ResourceLocation.parse("reverse_portal"));

    private ParticleTypes() {
    }
}
