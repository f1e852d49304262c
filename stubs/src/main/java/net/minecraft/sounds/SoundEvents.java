// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ENDER_DRAGON_FLAP = create("entity.ender_dragon.flap");
    public static final SoundEvent ENDER_DRAGON_GROWL = create("entity.ender_dragon.growl");
    public static final SoundEvent ENDER_DRAGON_SHOOT = create("entity.ender_dragon.shoot");
    public static final SoundEvent EVOKER_PREPARE_SUMMON = create("entity.evoker.prepare_summon");
    public static final SoundEvent ENDERMAN_TELEPORT = create("entity.enderman.teleport");
    public static final SoundEvent DRAGON_FIREBALL_EXPLODE = create("entity.dragon_fireball.explode");

    /**
     * Unlike the game, which registers each sound event, this only builds the record.
     */
    private static SoundEvent create(String name) {
        return new SoundEvent(ResourceLocation.parse(name));
    }

    private SoundEvents() {
    }
}
