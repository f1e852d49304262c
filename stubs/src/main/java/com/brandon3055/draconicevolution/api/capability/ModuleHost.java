// Stand-in for Draconic Evolution's ModuleHost: the modules installed in a grid.
package com.brandon3055.draconicevolution.api.capability;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

import java.util.List;

public interface ModuleHost {
    /** The data of every installed module of that type combined, or null when there is none. */
    <T extends ModuleData<T>> T getModuleData(ModuleType<T> type);

    List<ModuleType<?>> getInstalledTypes();

    /** Installs the module; null when it went in, else why it can't. */
    String installModule(Module<?> module);

    void close();
}
