// Stand-in for Draconic Evolution's ModularOPStorage: a modular item's energy store, which nothing here charges.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.draconicevolution.api.capability.ModuleHost;

import java.util.function.Supplier;

public class ModularOPStorage {
    public ModularOPStorage(Supplier<ModuleHost> host, long capacity, long transfer) {
    }
}
