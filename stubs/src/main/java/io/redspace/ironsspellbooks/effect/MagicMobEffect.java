// Stand-in for Iron's Spells' MagicMobEffect: the base of its spell effects.
package io.redspace.ironsspellbooks.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MagicMobEffect extends MobEffect {
    public MagicMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
