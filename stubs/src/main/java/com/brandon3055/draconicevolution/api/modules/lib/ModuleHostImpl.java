// Stand-in for Draconic Evolution's ModuleHostImpl: a module grid with its tech level, install rules and entities kept on a stack.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.mojang.serialization.JavaOps;

import java.util.ArrayList;
import java.util.List;

public class ModuleHostImpl implements ModuleHost {
    private final TechLevel techLevel;
    private final int width;
    private final int height;
    private final List<ModuleType<?>> types = new ArrayList<>();
    private final List<ModuleEntity<?>> entities = new ArrayList<>();
    private DataComponentAccessor dataAccess;

    /**
     * The provider name and the remove-invalid-modules flag are ignored in this stub, while
     * Draconic Evolution's host keeps both; loading here keeps every saved entity whose type name
     * matches an added type, whatever the flag says.
     */
    public ModuleHostImpl(TechLevel techLevel, int width, int height, String providerName, boolean removeInvalidModules) {
        this.techLevel = techLevel;
        this.width = width;
        this.height = height;
    }

    public void addAdditionalType(ModuleType<?> type) {
        types.add(type);
    }

    /** Binds the host to a stack: reads the entities kept there, each as [type name, entity encoded by its type's codec]. */
    public void updateDataAccess(DataComponentAccessor dataAccess) {
        this.dataAccess = dataAccess;
        entities.clear();
        if (dataAccess.get() instanceof List<?> saved) {
            for (Object entry : saved) {
                List<?> pair = (List<?>) entry;
                types.stream().filter(type -> type.getName().equals(pair.get(0))).findFirst()
                        .ifPresent(type -> entities.add(type.entityCodec().parse(JavaOps.INSTANCE, pair.get(1)).getOrThrow()));
            }
        }
    }

    @Override
    public String installModule(Module<?> module) {
        ModuleType<?> type = module.getType();
        if (!types.contains(type)) {
            return "This host does not take " + type.getName() + " modules";
        }
        if (module.getModuleTechLevel().compareTo(techLevel) > 0) {
            return "Needs tech level " + module.getModuleTechLevel() + "; this host is " + techLevel;
        }
        if (atCap(entities.stream().filter(entity -> entity.getModule() == module).count(), module.maxInstallable())
                || atCap(entities.stream().filter(entity -> entity.getModule().getType() == type).count(), type.maxInstallable())) {
            return "No more of this module can be installed";
        }
        for (int y = 0; y + type.getDefaultHeight() <= height; y++) {
            for (int x = 0; x + type.getDefaultWidth() <= width; x++) {
                if (isFree(x, y, type)) {
                    ModuleEntity<?> entity = type.createEntity(module);
                    entity.setPos(x, y);
                    entities.add(entity);
                    save();
                    return null;
                }
            }
        }
        return "No free space in the module grid";
    }

    private static boolean atCap(long installed, int cap) {
        return cap >= 0 && installed >= cap;
    }

    private boolean isFree(int x, int y, ModuleType<?> type) {
        return entities.stream().noneMatch(entity -> entity.getGridX() < x + type.getDefaultWidth()
                && x < entity.getGridX() + entity.getModule().getType().getDefaultWidth()
                && entity.getGridY() < y + type.getDefaultHeight()
                && y < entity.getGridY() + entity.getModule().getType().getDefaultHeight());
    }

    private void save() {
        if (dataAccess != null) {
            dataAccess.set(entities.stream().map(entity -> List.of(entity.getModule().getType().getName(),
                    entity.getModule().getType().entityCodec().encodeStart(JavaOps.INSTANCE, entity).getOrThrow())).toList());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ModuleData<T>> T getModuleData(ModuleType<T> type) {
        T data = null;
        for (ModuleEntity<?> entity : entities) {
            if (entity.getModule().getType() == type) {
                T moduleData = (T) entity.getModule().getData();
                data = data == null ? moduleData : data.combine(moduleData);
            }
        }
        return data;
    }

    @Override
    public List<ModuleType<?>> getInstalledTypes() {
        return entities.stream().<ModuleType<?>>map(entity -> entity.getModule().getType()).distinct().toList();
    }

    /** Changes are written to the stack as they are made, so there is nothing left to write. */
    @Override
    public void close() {
    }
}
