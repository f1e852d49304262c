// Stand-in for Minecraft's LivingEntity: attributes, effects, equipment, health and hurting.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    protected final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes().forEach(holder -> attributes.put(holder.value(), new AttributeInstance(holder.value())));
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        Iterator<MobEffectInstance> iterator = effects.values().iterator();
        while (iterator.hasNext()) {
            MobEffectInstance instance = iterator.next();
            // Only counts down, where the game also runs each effect's per-tick action.
            if (!instance.tick()) {
                iterator.remove();
                instance.getEffect().value().removeAttributeModifiers(this);
            }
        }
    }

    /** The instance of an attribute this entity's type has, else null. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute.value());
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        }
        return instance.getValue();
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    /** A new instance of an effect replaces the old one and its modifiers. */
    public boolean addEffect(MobEffectInstance instance, Entity source) {
        MobEffect effect = instance.getEffect().value();
        // Always replaces, even with a weaker or shorter effect, where the game merges into the
        // existing instance and events may refuse it.
        if (effects.put(effect, instance) != null) {
            effect.removeAttributeModifiers(this);
        }
        effect.addAttributeModifiers(this, instance.getAmplifier());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public Iterable<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /** Posts LivingIncomingDamageEvent and takes its amount from health; dies at 0. */
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerable() || !isAlive()) {
            return false;
        }
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(source, amount));
        if (event.isCanceled()) {
            return false;
        }
        // Takes the full amount, where the game first reduces it by armor and grants brief hurt
        // immunity after a hit.
        health = Math.max(0.0F, health - event.getAmount());
        if (health <= 0.0F) {
            // Records the message and removes the entity at once, where the game calls die,
            // posting LivingDeathEvent.
            level().events.add(source.getLocalizedDeathMessage(this).getString());
            discard();
        }
        return true;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return items.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setYBodyRot(float yBodyRot) {
        // Turns the whole entity, where the game sets only the body yaw.
        setYRot(yBodyRot);
    }

    /** The stand-in world has no blocks, so nothing blocks the view. */
    public boolean hasLineOfSight(Entity other) {
        return true;
    }
}
