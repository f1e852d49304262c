// Stand-in for Minecraft's Registry: the entries of one registry by id, in the order they came.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    private final Map<ResourceLocation, Holder<T>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.location(), k -> new Registry<>());
    }

    /** Registers a built-in entry of the game or another mod at once. */
    public static <T> Holder<T> registerForHolder(ResourceKey<? extends Registry<T>> key, ResourceLocation id, T value) {
        Holder<T> holder = Holder.direct(value);
        get(key).register(id, holder);
        return holder;
    }

    public void register(ResourceLocation id, Holder<T> holder) {
        if (entries.putIfAbsent(id, holder) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
    }

    /** The holder under that id, or null. */
    public Holder<T> get(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue().value() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Map<ResourceLocation, Holder<T>> entries() {
        return entries;
    }
}
