/*
 * Registers the single draco school of magic into the spellbook library's school registry. The
 * school ties together a focus tag, a coloured display name, the draco power and resist
 * attributes, a cast sound and a damage type. Spells join it by giving DRACO_RESOURCE as their
 * school resource in their default config.
 */
package com.jalralio.draconicspellbooks.registry;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.util.ModTags;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSchools {
    private static final DeferredRegister<SchoolType> SCHOOLS =
            DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, DraconicSpellbooks.MODID);

    /**
     * Spell configs point at the school through this id rather than through the supplier. It
     * equals the register name draco below under the mod id.
     */
    public static final ResourceLocation DRACO_RESOURCE =
            ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "draco");

    /**
     * Built inside a lambda, so the attributes, tag and damage type named here are read only when
     * the registry event runs the factory, not when this class loads.
     */
    public static final Supplier<SchoolType> DRACO = SCHOOLS.register("draco", () -> new SchoolType(
            DRACO_RESOURCE,
            ModTags.DRACO_FOCUS,
            Component.translatable("school.draconic_spellbooks.draco")
                    .withStyle(Style.EMPTY.withColor(0xB44DFF)),
            ModAttributes.DRACO_SPELL_POWER,
            ModAttributes.DRACO_MAGIC_RESIST,
            SoundRegistry.ENDER_CAST,
            ModDamageTypes.DRACO_MAGIC
    ));

    private ModSchools() {
    }

    public static void register(IEventBus modEventBus) {
        SCHOOLS.register(modEventBus);
    }
}
