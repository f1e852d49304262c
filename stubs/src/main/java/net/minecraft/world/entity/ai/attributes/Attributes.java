// Stand-in for Minecraft's Attributes: the vanilla attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only three vanilla attributes; Minecraft's Attributes class registers many more.
 */
public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0.0, 0.0, 30.0);

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
        return Registry.registerForHolder(Registries.ATTRIBUTE, ResourceLocation.parse(name),
                new RangedAttribute("attribute.name." + name, defaultValue, min, max));
    }

    private Attributes() {
    }
}
