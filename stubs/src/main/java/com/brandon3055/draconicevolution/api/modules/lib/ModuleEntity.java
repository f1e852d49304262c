// Stand-in for Draconic Evolution's ModuleEntity: an installed module at a grid cell.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

public abstract class ModuleEntity<T extends ModuleData<T>> {
    protected final Module<T> module;
    private int gridX;
    private int gridY;

    public ModuleEntity(Module<T> module) {
        this.module = module;
    }

    public ModuleEntity(Module<T> module, int gridX, int gridY) {
        this(module);
        setPos(gridX, gridY);
    }

    public Module<T> getModule() {
        return module;
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public void setPos(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }
}
