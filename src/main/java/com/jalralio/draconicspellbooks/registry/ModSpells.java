/*
 * Registers the three draco spells into the spellbook library's spell registry through a deferred
 * register that register attaches to the mod event bus. Each entry uses the spell's no-argument
 * constructor, so each spell sets its own costs, power and config there.
 */
package com.jalralio.draconicspellbooks.registry;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.spell.DragonFlightSpell;
import com.jalralio.draconicspellbooks.spell.DragonHeadTurretSpell;
import com.jalralio.draconicspellbooks.spell.DragonSkinSpell;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSpells {
    private static final DeferredRegister<AbstractSpell> SPELLS =
            DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, DraconicSpellbooks.MODID);

    /**
     * Each registered name matches the path its spell class uses for its own spell id, keeping the
     * register name and spell resource in step.
     */
    public static final Supplier<AbstractSpell> DRAGON_FLIGHT = SPELLS.register(
            "dragon_flight",
            DragonFlightSpell::new
    );

    public static final Supplier<AbstractSpell> DRAGON_HEAD_TURRET = SPELLS.register(
            "dragon_head_turret",
            DragonHeadTurretSpell::new
    );

    public static final Supplier<AbstractSpell> DRAGON_SKIN = SPELLS.register(
            "dragon_skin",
            DragonSkinSpell::new
    );

    private ModSpells() {
    }

    public static void register(IEventBus modEventBus) {
        SPELLS.register(modEventBus);
    }
}
