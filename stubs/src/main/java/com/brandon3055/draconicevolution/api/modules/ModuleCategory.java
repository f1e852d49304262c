// Stand-in for Draconic Evolution's ModuleCategory: the mod names no category.
package com.brandon3055.draconicevolution.api.modules;

public enum ModuleCategory {
}
