// Stand-in for Draconic Evolution's DraconicAPI: keeps the namespaces of mods that provide modules.
package com.brandon3055.draconicevolution.api;

import java.util.ArrayList;
import java.util.List;

public final class DraconicAPI {
    private static final List<String> MODULE_PROVIDERS = new ArrayList<>();

    public static void addModuleProvider(String namespace) {
        MODULE_PROVIDERS.add(namespace);
    }

    public static List<String> getModuleProviders() {
        return MODULE_PROVIDERS;
    }

    private DraconicAPI() {
    }
}
