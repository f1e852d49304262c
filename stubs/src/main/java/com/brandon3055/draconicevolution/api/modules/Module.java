// Stand-in for Draconic Evolution's Module: one registered module of a type, at a tech level, with its data.
package com.brandon3055.draconicevolution.api.modules;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

public interface Module<T extends ModuleData<T>> {
    ModuleType<T> getType();

    TechLevel getModuleTechLevel();

    T getData();

    int maxInstallable();
}
