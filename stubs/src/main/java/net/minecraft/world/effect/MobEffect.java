// Stand-in for Minecraft's MobEffect: an effect whose attribute modifiers scale with the amplifier.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntToDoubleFunction;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final List<Template> modifiers = new ArrayList<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, IntToDoubleFunction amount) {
        // Keeps every modifier in order, even two for one attribute, where the game keys them by
        // attribute so a later one replaces the earlier.
        modifiers.add(new Template(attribute, id, operation, amount));
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Template template : modifiers) {
            AttributeInstance instance = entity.getAttribute(template.attribute);
            if (instance != null) {
                instance.addTransientModifier(new AttributeModifier(template.id, template.amount.applyAsDouble(amplifier), template.operation));
            }
        }
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        for (Template template : modifiers) {
            AttributeInstance instance = entity.getAttribute(template.attribute);
            if (instance != null) {
                instance.removeModifier(template.id);
            }
        }
    }

    private record Template(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, IntToDoubleFunction amount) {
    }
}
