/*
 * A magic mob effect with no added behaviour of its own; it only adds the ISyncedMobEffect
 * interface to its base class.
 */
package com.jalralio.draconicspellbooks.effect;

import io.redspace.ironsspellbooks.effect.ISyncedMobEffect;
import io.redspace.ironsspellbooks.effect.MagicMobEffect;

import net.minecraft.world.effect.MobEffectCategory;

public class DragonFlightEffect extends MagicMobEffect implements ISyncedMobEffect {
    public DragonFlightEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
