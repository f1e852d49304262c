// Stand-in for Draconic Evolution's ModuleTypeImpl: a module type with its size, entity factory, codecs and cap.
package com.brandon3055.draconicevolution.api.modules.types;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Keeps its name, size, entity factory, entity codec and install cap. The categories passed to the
 * constructor are dropped, so this stub records none, unlike Draconic Evolution's module types,
 * which keep them.
 */
public class ModuleTypeImpl<T extends ModuleData<T>> implements ModuleType<T> {
    private final String name;
    private final int width;
    private final int height;
    private final Function<Module<T>, ModuleEntity<T>> entityFactory;
    private final Codec<ModuleEntity<?>> entityCodec;
    private int maxInstallable = -1;

    public ModuleTypeImpl(String name, int width, int height, Function<Module<T>, ModuleEntity<T>> entityFactory,
                          Codec<ModuleEntity<?>> entityCodec, StreamCodec<RegistryFriendlyByteBuf, ModuleEntity<?>> entityStreamCodec,
                          ModuleCategory... categories) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.entityFactory = entityFactory;
        this.entityCodec = entityCodec;
    }

    public ModuleTypeImpl<T> setMaxInstallable(int maxInstallable) {
        this.maxInstallable = maxInstallable;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getDefaultWidth() {
        return width;
    }

    @Override
    public int getDefaultHeight() {
        return height;
    }

    /** -1 when no cap is set. */
    @Override
    public int maxInstallable() {
        return maxInstallable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ModuleEntity<?> createEntity(Module<?> module) {
        return entityFactory.apply((Module<T>) module);
    }

    @Override
    public Codec<ModuleEntity<?>> entityCodec() {
        return entityCodec;
    }
}
