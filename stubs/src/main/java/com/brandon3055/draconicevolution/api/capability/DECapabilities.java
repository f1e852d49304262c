// Stand-in for Draconic Evolution's DECapabilities: the module host and module capabilities of items.
package com.brandon3055.draconicevolution.api.capability;

import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class DECapabilities {
    public static ModuleHost getHost(ItemStack stack) {
        return stack.getCapability(Host.ITEM);
    }

    public static final class Host {
        public static final ItemCapability<ModuleHost, Void> ITEM = new ItemCapability<>();

        private Host() {
        }
    }

    public static final class Module {
        public static final ItemCapability<ModuleItem<?>, Void> ITEM = new ItemCapability<>();

        private Module() {
        }
    }

    private DECapabilities() {
    }
}
