// Stand-in for Minecraft's Item: an item type, which knows its id once registered.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ResourceLocation getId() {
        return Registry.get(Registries.ITEM).getKey(this);
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public String getDescriptionId() {
        ResourceLocation id = getId();
        // A slash in the path stays a slash here, whereas Minecraft turns it into a dot.
        return "item." + id.namespace() + "." + id.path();
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescriptionId();
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    /** Stack size, rarity and fire resistance have no part in the stand-in world. */
    public static class Properties {
        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }
    }
}
