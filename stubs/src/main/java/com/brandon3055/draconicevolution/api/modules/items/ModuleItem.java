// Stand-in for Draconic Evolution's ModuleItem: the item of a module, whose tooltip shows the module's data.
package com.brandon3055.draconicevolution.api.modules.items;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ModuleItem<T extends ModuleData<T>> extends Item {
    private final Supplier<Module<T>> module;

    public ModuleItem(Properties properties, Supplier<Module<T>> module) {
        super(properties);
        this.module = module;
    }

    public Module<T> getModule() {
        return module.get();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        getModule().getData().addInformationLines(tooltipComponents);
    }
}
