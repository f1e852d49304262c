/*
 * Registers two percent attributes, draco_spell_power and draco_magic_resist, each with a default
 * of 1.0, a range of -100 to 100, and syncing turned on. It then attaches both to every entity
 * type that the attribute modification event offers. register() must be given the mod event bus
 * for the holders to be filled. modifyEntityAttributes is found through the mod-bus subscriber
 * annotation.
 */
package com.jalralio.draconicspellbooks.registry;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;

import io.redspace.ironsspellbooks.api.attribute.MagicPercentAttribute;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Defines custom attributes and adds them to every entity type.
 */
@EventBusSubscriber(modid = DraconicSpellbooks.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class ModAttributes {

    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(Registries.ATTRIBUTE, DraconicSpellbooks.MODID);

    // Draco Spell Power (default 1.0)
    public static final DeferredHolder<Attribute, Attribute> DRACO_SPELL_POWER =
            ATTRIBUTES.register(
                    "draco_spell_power",
                    () -> new MagicPercentAttribute(
                            "attribute.draconic_spellbooks.draco_spell_power",
                            1.0, -100.0, 100.0)
                            .setSyncable(true)
            );

    // Draco Magic Resist (default 1.0)
    public static final DeferredHolder<Attribute, Attribute> DRACO_MAGIC_RESIST =
            ATTRIBUTES.register(
                    "draco_magic_resist",
                    () -> new MagicPercentAttribute(
                            "attribute.draconic_spellbooks.draco_magic_resist",
                            1.0, -100.0, 100.0)
                            .setSyncable(true)
            );

    /**
     * Until this binds the register to the bus and the registry event fires, the two holders
     * resolve to nothing.
     */
    public static void register(IEventBus modEventBus) {
        ATTRIBUTES.register(modEventBus);
    }

    @SubscribeEvent
    public static void modifyEntityAttributes(EntityAttributeModificationEvent event) {
        // No entity-type filter is applied, so each type the event lists receives both attributes
        // at their default of 1.0.
        event.getTypes().forEach(entityType -> {
            event.add(entityType, DRACO_SPELL_POWER);
            event.add(entityType, DRACO_MAGIC_RESIST);
        });
    }

    private ModAttributes() {}
}
