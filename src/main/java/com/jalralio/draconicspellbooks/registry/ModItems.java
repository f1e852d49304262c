/*
 * Declares the mod's items through one deferred item register keyed by the mod id: three spell
 * books, a ring and a plain display item. Each constant is a deferred handle whose factory runs
 * only after register attaches the register to the mod event bus and the registry event fires, so
 * get() on a handle is valid only after that. The three book factories differ only in their
 * numbers, and each passes the same mana and power values twice, once to the DraconicSpellBookItem
 * constructor and again as attribute containers.
 */
package com.jalralio.draconicspellbooks.registry;

import com.brandon3055.brandonscore.api.TechLevel;
import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.item.DracoRingItem;
import com.jalralio.draconicspellbooks.item.DraconicSpellBookItem;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.compat.Curios;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * Every name registered here becomes an id under the mod id, so each name must be unique
     * within this register.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(DraconicSpellbooks.MODID);

    public static final DeferredItem<Item> DRACONIC_SPELL_BOOK = ITEMS.register(
            "draconic_spell_book",
            ModItems::createDraconicSpellBook
    );

    public static final DeferredItem<Item> AWAKENED_DRACONIUM_SPELL_BOOK = ITEMS.register(
            "awakened_draconium_spell_book",
            ModItems::createAwakenedDraconiumSpellBook
    );

    public static final DeferredItem<Item> CHAOS_SPELL_BOOK = ITEMS.register(
            "chaos_spell_book",
            ModItems::createChaosSpellBook
    );

    public static final DeferredItem<Item> DRACO_RING = ITEMS.register(
            "draco_ring",
            ModItems::createDracoRing
    );

    /**
     * Has no class of its own; the head turret spell puts it in an armor stand's head slot so the
     * otherwise invisible turret has something to show.
     */
    public static final DeferredItem<Item> MINI_DRACO_DRAGON = ITEMS.register(
            "mini_draco_dragon",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .fireResistant())
    );

    private ModItems() {
    }

    /**
     * Call once with the mod event bus during mod setup; until then none of the handles above
     * resolve.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    private static Item createDraconicSpellBook() {
        // 250.0 and 0.15 reappear in the attribute containers below, so change both places
        // together to keep the book's numbers and its attributes equal.
        return new DraconicSpellBookItem(
                12,
                250.0D,
                0.15D,
                TechLevel.WYVERN,
                6,
                5,
                new Item.Properties()
                        .stacksTo(1)
                        .rarity(Rarity.RARE)
                        .fireResistant()
        ).withSpellbookAttributes(
                new AttributeContainer(AttributeRegistry.MAX_MANA, 250.0D, AttributeModifier.Operation.ADD_VALUE),
                new AttributeContainer(ModAttributes.DRACO_SPELL_POWER, 0.15D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
        );
    }

    private static Item createAwakenedDraconiumSpellBook() {
        // Middle tier: 400 mana and 0.25 power at the DRACONIC tech level, with EPIC rarity in
        // place of RARE.
        return new DraconicSpellBookItem(
                14,
                400.0D,
                0.25D,
                TechLevel.DRACONIC,
                8,
                6,
                new Item.Properties()
                        .stacksTo(1)
                        .rarity(Rarity.EPIC)
                        .fireResistant()
        ).withSpellbookAttributes(
                new AttributeContainer(AttributeRegistry.MAX_MANA, 400.0D, AttributeModifier.Operation.ADD_VALUE),
                new AttributeContainer(ModAttributes.DRACO_SPELL_POWER, 0.25D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
        );
    }

    private static Item createChaosSpellBook() {
        // Top tier: 600 mana and 0.35 power at the CHAOTIC tech level.
        return new DraconicSpellBookItem(
                16,
                600.0D,
                0.35D,
                TechLevel.CHAOTIC,
                10,
                8,
                new Item.Properties()
                        .stacksTo(1)
                        .rarity(Rarity.EPIC)
                        .fireResistant()
        ).withSpellbookAttributes(
                new AttributeContainer(AttributeRegistry.MAX_MANA, 600.0D, AttributeModifier.Operation.ADD_VALUE),
                new AttributeContainer(ModAttributes.DRACO_SPELL_POWER, 0.35D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
        );
    }

    private static Item createDracoRing() {
        return new DracoRingItem(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.RARE)
                .fireResistant()
        ).withAttributes(
                Curios.RING_SLOT,
                new AttributeContainer(ModAttributes.DRACO_SPELL_POWER, 0.15D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
        );
    }
}
