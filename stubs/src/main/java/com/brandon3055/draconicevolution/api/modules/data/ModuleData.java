// Stand-in for Draconic Evolution's ModuleData: what a module gives, combinable over installed modules.
package com.brandon3055.draconicevolution.api.modules.data;

import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public interface ModuleData<T extends ModuleData<T>> {
    T combine(T other);

    void addInformation(Map<Component, Component> map, ModuleContext context);

    /** A tooltip line for each entry of the information map. */
    default void addInformationLines(List<Component> tooltip) {
        Map<Component, Component> map = new LinkedHashMap<>();
        addInformation(map, new ModuleContext());
        map.forEach((name, value) -> tooltip.add(Component.literal(name.getString() + ": " + value.getString())));
    }
}
