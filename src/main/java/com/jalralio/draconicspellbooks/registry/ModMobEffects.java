/*
 * Registers the two beneficial mob effects that the draco spells apply, through a deferred
 * register that register attaches to the mod event bus; the holders resolve only after that.
 */
package com.jalralio.draconicspellbooks.registry;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.effect.DragonFlightEffect;
import com.jalralio.draconicspellbooks.effect.DragonSkinEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMobEffects {
    private static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, DraconicSpellbooks.MODID);

    /**
     * The hex value is the effect's display colour. DragonFlightSpell applies this effect on cast.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DRAGON_FLIGHT = MOB_EFFECTS.register(
            "dragon_flight",
            () -> new DragonFlightEffect(MobEffectCategory.BENEFICIAL, 0xB44DFF)
    );

    /**
     * DragonSkinSpell applies this one, with spell level minus one as its amplifier.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DRAGON_SKIN = MOB_EFFECTS.register(
            "dragon_skin",
            () -> new DragonSkinEffect(MobEffectCategory.BENEFICIAL, 0x8F2CFF)
    );

    private ModMobEffects() {
    }

    public static void register(IEventBus modEventBus) {
        MOB_EFFECTS.register(modEventBus);
    }
}
