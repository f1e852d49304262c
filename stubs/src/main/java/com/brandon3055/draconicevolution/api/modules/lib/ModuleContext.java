// Stand-in for Draconic Evolution's ModuleContext: where module data is being read; the mod's data reads none of it.
package com.brandon3055.draconicevolution.api.modules.lib;

public class ModuleContext {
}
