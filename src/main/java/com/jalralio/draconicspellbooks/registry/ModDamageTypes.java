/*
 * Names the draco_magic damage type under the mod's namespace. The key holds no DamageType itself;
 * the type is looked up from the damage type registry by this key.
 */
package com.jalralio.draconicspellbooks.registry;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class ModDamageTypes {
    public static final ResourceKey<DamageType> DRACO_MAGIC = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "draco_magic")
    );

    private ModDamageTypes() {

    }
}
