// Stand-in for NeoForge's DeferredHolder: a registry entry that is bound when its registry fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * Value comes only from bind, unlike NeoForge, which resolves it from its registry.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry entry not bound yet: " + key.location());
        }
        return value;
    }

    @Override
    public R value() {
        return get();
    }
}
