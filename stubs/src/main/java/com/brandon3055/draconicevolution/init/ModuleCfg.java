// Stand-in for Draconic Evolution's ModuleCfg: its module settings.
package com.brandon3055.draconicevolution.init;

public final class ModuleCfg {
    public static boolean removeInvalidModules = true;

    private ModuleCfg() {
    }
}
