// Stand-in for Minecraft's ItemStack: a count of an item with its data components, kept by name.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    /**
     * Here EMPTY holds a null item, so getItem on it gives null; Minecraft's empty stack holds air
     * instead.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    /**
     * The count never changes after construction, unlike Minecraft's stack, which has setCount,
     * grow and shrink.
     */
    private final int count;
    private final Map<String, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public <T> T getCapability(ItemCapability<T, Void> capability) {
        return capability.getCapability(this, null);
    }

    public Object get(String component) {
        return components.get(component);
    }

    public void set(String component, Object value) {
        components.put(component, value);
    }

    /** The item's name, then what the item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable(item.getDescriptionId(this)));
        item.appendHoverText(this, context, lines, flag);
        return lines;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item.getId();
    }
}
