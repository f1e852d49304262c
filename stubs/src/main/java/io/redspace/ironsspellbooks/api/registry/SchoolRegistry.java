// Stand-in for Iron's Spells' SchoolRegistry: the spell school registry.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SchoolRegistry {
    public static final ResourceKey<Registry<SchoolType>> SCHOOL_REGISTRY_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "schools"));

    /** The school registered under that id, or null. */
    public static SchoolType getSchool(ResourceLocation id) {
        Holder<SchoolType> holder = Registry.get(SCHOOL_REGISTRY_KEY).get(id);
        return holder == null ? null : holder.value();
    }

    private SchoolRegistry() {
    }
}
