// Stand-in for Iron's Spells' SoundRegistry: the school cast sounds.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class SoundRegistry {
    public static final Holder<SoundEvent> ENDER_CAST = Holder.direct(new SoundEvent(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "cast.ender")));

    private SoundRegistry() {
    }
}
