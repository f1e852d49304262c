/*
 * Defines one shared item tag key, draco_focus, in the mod's namespace; it is built once as a
 * constant, and the class cannot be instantiated.
 */
package com.jalralio.draconicspellbooks.util;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {
    public static final TagKey<Item> DRACO_FOCUS = ItemTags.create(
            ResourceLocation.fromNamespaceAndPath(DraconicSpellbooks.MODID, "draco_focus")
    );

    private ModTags() {
    }
}
