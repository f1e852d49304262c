/*
 * Wraps a module at a grid position and serializes it in two ways: a record codec with the fields
 * module, gridx and gridy for saved data, and a stream codec for the network. Both decoders
 * rebuild entities through create(), so each decoded entity is a SpellBookModuleEntity that keeps
 * its grid position. LazyCodec builds the record codec on first use.
 */
package com.jalralio.draconicspellbooks.module;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.init.DEModules;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Concrete ModuleEntity for all spell-modifier modules.
 */
public final class SpellBookModuleEntity extends ModuleEntity<SpellBookModuleData> {

    /**
     * Declared as a LazyCodec so that createCodec, and with it DEModules.codec(), runs on the
     * first encode or decode rather than during class initialization.
     */
    public static final Codec<ModuleEntity<?>> CODEC = new LazyCodec();

    public static final StreamCodec<RegistryFriendlyByteBuf, ModuleEntity<?>> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public ModuleEntity<?> decode(RegistryFriendlyByteBuf buf) {
                    // The buffer holds the module, then x, then y as plain ints. Decode must read
                    // in exactly the order encode writes, or every later field shifts.
                    var module = DEModules.streamCodec().decode(buf);
                    int x = ByteBufCodecs.INT.decode(buf);
                    int y = ByteBufCodecs.INT.decode(buf);
                    return create(module, x, y);
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buf, ModuleEntity<?> entity) {
                    DEModules.streamCodec().encode(buf, entity.getModule());
                    ByteBufCodecs.INT.encode(buf, entity.getGridX());
                    ByteBufCodecs.INT.encode(buf, entity.getGridY());
                }
            };

    // Grid-positioned instances are built through create()
    public SpellBookModuleEntity(Module<SpellBookModuleData> module) {
        super(module);
    }

    private SpellBookModuleEntity(Module<SpellBookModuleData> module, int x, int y) {
        super(module, x, y);
    }

    /** Creates a disconnected copy of this entity */
    public ModuleEntity<?> copy() {
        // Goes through the private constructor so the copy keeps the same module and grid
        // position.
        return new SpellBookModuleEntity(this.module, getGridX(), getGridY());
    }

    private static SpellBookModuleEntity create(Module<?> module, int x, int y) {
        return new SpellBookModuleEntity((Module<SpellBookModuleData>) module, x, y);
    }

    private static Codec<ModuleEntity<?>> createCodec() {
        Codec<SpellBookModuleEntity> codec = RecordCodecBuilder.create(instance -> instance.group(
                DEModules.codec().fieldOf("module").forGetter(e -> e.getModule()),
                Codec.INT.fieldOf("gridx").forGetter(ModuleEntity::getGridX),
                Codec.INT.fieldOf("gridy").forGetter(ModuleEntity::getGridY)
        ).apply(instance, SpellBookModuleEntity::create));
        // In Java generics a Codec<SpellBookModuleEntity> is not a Codec<ModuleEntity<?>>, so the
        // cast has to pass through the wildcard to compile.
        return (Codec<ModuleEntity<?>>) (Codec<?>) codec;
    }

    private static final class LazyCodec implements Codec<ModuleEntity<?>> {
        private Codec<ModuleEntity<?>> delegate;

        private Codec<ModuleEntity<?>> delegate() {
            // Built once, then reused for every later call.
            if (delegate == null) {
                delegate = createCodec();
            }
            return delegate;
        }

        @Override
        public <T> DataResult<Pair<ModuleEntity<?>, T>> decode(DynamicOps<T> ops, T input) {
            return delegate().decode(ops, input);
        }

        @Override
        public <T> DataResult<T> encode(ModuleEntity<?> input, DynamicOps<T> ops, T prefix) {
            return delegate().encode(input, ops, prefix);
        }
    }
}
