// Stand-in for Minecraft's DamageSource: a damage type with the entity that caused it and the one that hit.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    public Component getLocalizedDeathMessage(LivingEntity killed) {
        // Names only the victim, where the game also names the attacker or kill credit.
        return Component.translatable("death.attack." + DamageType.load(type).msgId(), killed.getDisplayName());
    }
}
