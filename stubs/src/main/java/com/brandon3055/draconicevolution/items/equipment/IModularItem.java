// Stand-in for Draconic Evolution's IModularItem: an item with a module host.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public interface IModularItem {
    TechLevel getTechLevel();

    ModuleHostImpl instantiateHost(ItemStack stack);

    ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier);

    default ModuleHostImpl createHostCapForRegistration(ItemStack stack) {
        return instantiateHost(stack);
    }

    /** A line for each installed module type, from its combined data. */
    default void addModularItemInformation(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ModuleHost host = DECapabilities.getHost(stack);
        if (host != null) {
            host.getInstalledTypes().forEach(type -> addInformation(host, type, tooltip));
            host.close();
        }
    }

    private static <T extends ModuleData<T>> void addInformation(ModuleHost host, ModuleType<T> type, List<Component> tooltip) {
        host.getModuleData(type).addInformationLines(tooltip);
    }
}
