// Stand-in for Minecraft's EntityType: an entity's id, size and the attributes its living entities carry.
package net.minecraft.world.entity;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(ResourceLocation id, float width, float height, float eyeHeight, Set<Holder<Attribute>> attributes) {
    public static final EntityType<Player> PLAYER = create("player", 0.6F, 1.8F, 1.62F);
    public static final EntityType<LivingEntity> ZOMBIE = create("zombie", 0.6F, 1.95F, 1.74F);
    public static final EntityType<ArmorStand> ARMOR_STAND = create("armor_stand", 0.5F, 1.975F, 1.7775F);

    /** Every type starts with the vanilla attributes the mod reads and Iron's Spells' attributes. */
    private static <T extends Entity> EntityType<T> create(String name, float width, float height, float eyeHeight) {
        Set<Holder<Attribute>> attributes = new LinkedHashSet<>(List.of(Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE, Attributes.ARMOR));
        attributes.addAll(AttributeRegistry.ALL);
        return new EntityType<>(ResourceLocation.parse(name), width, height, eyeHeight, attributes);
    }
}
