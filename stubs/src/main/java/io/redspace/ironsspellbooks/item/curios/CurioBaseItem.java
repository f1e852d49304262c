// Stand-in for Iron's Spells' CurioBaseItem: a curio whose attribute bonuses apply in one slot.
package io.redspace.ironsspellbooks.item.curios;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CurioBaseItem extends Item implements ICurioItem {
    private String attributeSlot = "";
    private List<AttributeContainer> attributes = List.of();

    public CurioBaseItem(Properties properties) {
        super(properties);
    }

    public CurioBaseItem withAttributes(String slot, AttributeContainer... attributes) {
        this.attributeSlot = slot;
        this.attributes = List.of(attributes);
        return this;
    }

    /** The kept bonuses as modifiers in their slot, none in any other. */
    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder = ImmutableMultimap.builder();
        if (attributeSlot.equals(slotContext.identifier())) {
            attributes.forEach(container -> builder.put(container.attribute(), new AttributeModifier(id, container.value(), container.operation())));
        }
        return builder.build();
    }
}
