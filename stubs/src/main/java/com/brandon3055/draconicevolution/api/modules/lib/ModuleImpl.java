// Stand-in for Draconic Evolution's ModuleImpl: a module whose data comes from a function of its tech level.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

import java.util.function.Function;

public class ModuleImpl<T extends ModuleData<T>> implements Module<T> {
    private final ModuleType<T> type;
    private final TechLevel techLevel;
    private final Function<TechLevel, T> dataFunction;
    private int maxInstall = -1;
    private T data;

    public ModuleImpl(ModuleType<T> type, TechLevel techLevel, Function<TechLevel, T> dataFunction) {
        this.type = type;
        this.techLevel = techLevel;
        this.dataFunction = dataFunction;
    }

    public ModuleImpl<T> setMaxInstall(int maxInstall) {
        this.maxInstall = maxInstall;
        return this;
    }

    public void reloadData() {
        data = dataFunction.apply(techLevel);
    }

    @Override
    public ModuleType<T> getType() {
        return type;
    }

    @Override
    public TechLevel getModuleTechLevel() {
        return techLevel;
    }

    @Override
    public T getData() {
        return data;
    }

    /** -1 when no cap is set. */
    @Override
    public int maxInstallable() {
        return maxInstall;
    }
}
