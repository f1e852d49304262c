// Stand-in for Draconic Evolution's DEModules: the module registry, and codecs that write a module as its registry id.
package com.brandon3055.draconicevolution.init;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DEModules {
    public static final ResourceKey<Registry<Module<?>>> MODULE_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("draconicevolution", "modules"));

    public static Codec<Module<?>> codec() {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Module<?>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStringValue(input).flatMap(DEModules::byId).map(module -> Pair.of(module, input));
            }

            @Override
            public <T> DataResult<T> encode(Module<?> input, DynamicOps<T> ops, T prefix) {
                ResourceLocation id = Registry.get(MODULE_KEY).getKey(input);
                return id == null ? DataResult.error(() -> "Unregistered module") : DataResult.success(ops.createString(id.toString()));
            }
        };
    }

    public static StreamCodec<RegistryFriendlyByteBuf, Module<?>> streamCodec() {
        return new StreamCodec<>() {
            @Override
            public Module<?> decode(RegistryFriendlyByteBuf buffer) {
                return byId(ByteBufCodecs.STRING_UTF8.decode(buffer)).getOrThrow();
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Module<?> module) {
                ByteBufCodecs.STRING_UTF8.encode(buffer, Registry.get(MODULE_KEY).getKey(module).toString());
            }
        };
    }

    private static DataResult<Module<?>> byId(String id) {
        Holder<Module<?>> holder = Registry.get(MODULE_KEY).get(ResourceLocation.parse(id));
        return holder == null ? DataResult.error(() -> "Unknown module " + id) : DataResult.success(holder.value());
    }

    private DEModules() {
    }
}
