// Stand-in for Draconic Evolution's ModuleType: a kind of module, its grid size, entity and install cap.
package com.brandon3055.draconicevolution.api.modules;

import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.mojang.serialization.Codec;

public interface ModuleType<T extends ModuleData<T>> {
    String getName();

    int getDefaultWidth();

    int getDefaultHeight();

    int maxInstallable();

    ModuleEntity<?> createEntity(Module<?> module);

    Codec<ModuleEntity<?>> entityCodec();
}
