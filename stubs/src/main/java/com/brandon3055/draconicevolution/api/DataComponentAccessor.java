// Stand-in for Draconic Evolution's DataComponentAccessor: where a module host keeps its modules on an item stack.
package com.brandon3055.draconicevolution.api;

import net.minecraft.world.item.ItemStack;

public final class DataComponentAccessor {
    private static final String MODULES = "draconicevolution:modules";
    private final ItemStack stack;

    private DataComponentAccessor(ItemStack stack) {
        this.stack = stack;
    }

    public static DataComponentAccessor itemStack(ItemStack stack) {
        return new DataComponentAccessor(stack);
    }

    public Object get() {
        return stack.get(MODULES);
    }

    public void set(Object value) {
        stack.set(MODULES, value);
    }
}
