/*
 * Builds the mod's Draconic Evolution modules: one module type per Iron's Spellbooks spell school,
 * plus general spell power, cast time reduction and cooldown reduction. Each type gets three
 * tiered modules and a matching item for each module. The types are plain static fields, while the
 * static block queues modules and items in two deferred registers, which become real only after
 * register() binds them to the mod event bus. ATTRIBUTE_TYPES maps each type to its Iron's
 * Spellbooks attribute. MODULES_BY_NAME and MODULE_ITEMS keep every registered module holder and
 * item in registration order.
 */
package com.jalralio.draconicspellbooks.registry;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleImpl;
import com.brandon3055.draconicevolution.api.modules.types.ModuleTypeImpl;
import com.brandon3055.draconicevolution.init.DEModules;
import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.module.SpellBookModuleData;
import com.jalralio.draconicspellbooks.module.SpellBookModuleEntity;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDraconicModules {

    /**
     * Entries go into Draconic Evolution's module registry, so each module id is the mod id plus
     * the name passed to registerTieredModule.
     */
    private static final DeferredRegister<Module<?>> MODULES =
            DeferredRegister.create(DEModules.MODULE_KEY, DraconicSpellbooks.MODID);

    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(DraconicSpellbooks.MODID);

    // ── Module Types — one per spell school ───────────────────────────────────

    private static ModuleType<SpellBookModuleData> spellBookType(String name) {
        // Sets the install limit to 3 by default; only SPELL_POWER passes a different value.
        return spellBookType(name, 3);
    }

    private static ModuleType<SpellBookModuleData> spellBookType(String name, int maxInstall) {
        // Every type builds its entities with SpellBookModuleEntity::new, serializes them with
        // that class's codecs, and belongs to no module category (the empty array).
        ModuleTypeImpl<SpellBookModuleData> type = new ModuleTypeImpl<>(
                name,
                1, 1,
                SpellBookModuleEntity::new,
                SpellBookModuleEntity.CODEC,
                SpellBookModuleEntity.STREAM_CODEC,
                new ModuleCategory[0]
        );
        type.setMaxInstallable(maxInstall);
        return type;
    }

    /**
     * Each school type is paired in ATTRIBUTE_TYPES with the Iron's Spellbooks attribute of the
     * same name, and the static block gives it three modules.
     */
    public static final ModuleType<SpellBookModuleData> ICE_SPELL_POWER =
            spellBookType("ice_spell_power");

    public static final ModuleType<SpellBookModuleData> BLOOD_SPELL_POWER =
            spellBookType("blood_spell_power");

    public static final ModuleType<SpellBookModuleData> NATURE_SPELL_POWER =
            spellBookType("nature_spell_power");

    public static final ModuleType<SpellBookModuleData> HOLY_SPELL_POWER =
            spellBookType("holy_spell_power");

    public static final ModuleType<SpellBookModuleData> ENDER_SPELL_POWER =
            spellBookType("ender_spell_power");

    public static final ModuleType<SpellBookModuleData> FIRE_SPELL_POWER =
            spellBookType("fire_spell_power");

    public static final ModuleType<SpellBookModuleData> EVOCATION_SPELL_POWER =
            spellBookType("evocation_spell_power");

    public static final ModuleType<SpellBookModuleData> LIGHTNING_SPELL_POWER =
            spellBookType("lightning_spell_power");

    public static final ModuleType<SpellBookModuleData> ELDRITCH_SPELL_POWER =
            spellBookType("eldritch_spell_power");

    // General modules, not tied to a school; spell power can be installed up to 10 times
    public static final ModuleType<SpellBookModuleData> SPELL_POWER =
            spellBookType("spell_power", 10);

    public static final ModuleType<SpellBookModuleData> CAST_TIME_REDUCTION =
            spellBookType("cast_time_reduction");

    public static final ModuleType<SpellBookModuleData> COOLDOWN_REDUCTION =
            spellBookType("cooldown_reduction");

    // All module types provided by this mod
    public static final List<ModuleType<SpellBookModuleData>> SUPPORTED_TYPES = List.of(
            ICE_SPELL_POWER, BLOOD_SPELL_POWER, NATURE_SPELL_POWER,
            HOLY_SPELL_POWER, ENDER_SPELL_POWER, FIRE_SPELL_POWER,
            EVOCATION_SPELL_POWER, LIGHTNING_SPELL_POWER, ELDRITCH_SPELL_POWER,
            SPELL_POWER, CAST_TIME_REDUCTION, COOLDOWN_REDUCTION
    );

    // Mapping from module type to Iron's Spellbooks attribute
    public static final Map<ModuleType<SpellBookModuleData>, Holder<Attribute>> ATTRIBUTE_TYPES = Map.ofEntries(
            Map.entry(ICE_SPELL_POWER, AttributeRegistry.ICE_SPELL_POWER),
            Map.entry(BLOOD_SPELL_POWER, AttributeRegistry.BLOOD_SPELL_POWER),
            Map.entry(NATURE_SPELL_POWER, AttributeRegistry.NATURE_SPELL_POWER),
            Map.entry(HOLY_SPELL_POWER, AttributeRegistry.HOLY_SPELL_POWER),
            Map.entry(ENDER_SPELL_POWER, AttributeRegistry.ENDER_SPELL_POWER),
            Map.entry(FIRE_SPELL_POWER, AttributeRegistry.FIRE_SPELL_POWER),
            Map.entry(EVOCATION_SPELL_POWER, AttributeRegistry.EVOCATION_SPELL_POWER),
            Map.entry(LIGHTNING_SPELL_POWER, AttributeRegistry.LIGHTNING_SPELL_POWER),
            Map.entry(ELDRITCH_SPELL_POWER, AttributeRegistry.ELDRITCH_SPELL_POWER),
            Map.entry(SPELL_POWER, AttributeRegistry.SPELL_POWER),
            Map.entry(CAST_TIME_REDUCTION, AttributeRegistry.CAST_TIME_REDUCTION),
            Map.entry(COOLDOWN_REDUCTION, AttributeRegistry.COOLDOWN_REDUCTION)
    );

    // ── Module Items (one item per tier per module type) ──────────────────────
    public static final List<DeferredItem<ModuleItem<?>>> MODULE_ITEMS =
            new ArrayList<>();
    /**
     * A LinkedHashMap, so iteration follows registration order. The keys are the bare names, for
     * example chaos_fire_spell_power.
     */
    public static final Map<String, DeferredHolder<Module<?>, Module<?>>> MODULES_BY_NAME =
            new LinkedHashMap<>();

    private static DeferredHolder<Module<?>, Module<?>> registerTieredModule(
            String name, ModuleType<SpellBookModuleData> type, TechLevel techLevel, double amount, Rarity rarity) {
        return registerTieredModule(name, type, techLevel, amount, rarity, 3);
    }

    private static DeferredHolder<Module<?>, Module<?>> registerTieredModule(
            String name, ModuleType<SpellBookModuleData> type, TechLevel techLevel, double amount, Rarity rarity, int maxInstall) {
        // The supplier runs later, when the module registry fires, not during this call. Until
        // then the holder can only be passed around as a reference.
        DeferredHolder<Module<?>, Module<?>> holder = MODULES.register(name, () -> {
            ModuleImpl<SpellBookModuleData> impl =
                    new ModuleImpl<>(type, techLevel, level -> new SpellBookModuleData(amount));
            // Applies the same limit as the type. The SPELL_POWER modules pass 10, which matches
            // that type's setMaxInstallable(10).
            impl.setMaxInstall(maxInstall);
            impl.reloadData();
            return impl;
        });
        // The holder is stored by name. The item added next is registered as item_ plus the name
        // (for example item_chaos_fire_spell_power), stacks to 64, and reaches its module through
        // holder::get only when asked.
        MODULES_BY_NAME.put(name, holder);
        // Create item with the proper rarity
        MODULE_ITEMS.add(ITEMS.register("item_" + name, () ->
                new ModuleItem(
                        new Item.Properties().stacksTo(64).rarity(rarity),
                        holder::get)));
        return holder;
    }

    /**
     * Registers the three tiers of one school with fixed values: WYVERN 0.05 Rare, DRACONIC 0.1
     * Epic, CHAOTIC 0.15 Epic. For the school fire this yields draconic_fire_spell_power,
     * awakened_fire_spell_power and chaos_fire_spell_power.
     */
    private static void registerSpellPowerSet(String school, ModuleType<SpellBookModuleData> type) {
        registerTieredModule(
                "draconic_" + school + "_spell_power",
                type,
                TechLevel.WYVERN,
                0.05,
                Rarity.RARE);
        registerTieredModule(
                "awakened_" + school + "_spell_power",
                type,
                TechLevel.DRACONIC,
                0.1,
                Rarity.EPIC);
        registerTieredModule(
                "chaos_" + school + "_spell_power",
                type,
                TechLevel.CHAOTIC,
                0.15,
                Rarity.EPIC);
    }

    static {
        // This block must stay below the MODULE_ITEMS and MODULES_BY_NAME declarations, because
        // static initializers run in text order and registerTieredModule writes to both
        // collections. It registers 9 schools times 3 tiers, plus 3 tiers for each of the three
        // general types: 36 modules and 36 items in all.
        registerSpellPowerSet("ice", ICE_SPELL_POWER);
        registerSpellPowerSet("blood", BLOOD_SPELL_POWER);
        registerSpellPowerSet("nature", NATURE_SPELL_POWER);
        registerSpellPowerSet("holy", HOLY_SPELL_POWER);
        registerSpellPowerSet("ender", ENDER_SPELL_POWER);
        registerSpellPowerSet("fire", FIRE_SPELL_POWER);
        registerSpellPowerSet("evocation", EVOCATION_SPELL_POWER);
        registerSpellPowerSet("lightning", LIGHTNING_SPELL_POWER);
        registerSpellPowerSet("eldritch", ELDRITCH_SPELL_POWER);

        // General spell power uses its own steps of 0.05, 0.07 and 0.1, with an install limit of
        // 10. Ten chaos modules summed by SpellBookModuleData.combine give 1.0, which is shown as
        // +100%.
        registerTieredModule("draconic_spell_power", SPELL_POWER, TechLevel.WYVERN,
                0.05, Rarity.RARE, 10);

        registerTieredModule("awakened_spell_power", SPELL_POWER, TechLevel.DRACONIC,
                0.07, Rarity.EPIC, 10);

        registerTieredModule("chaos_spell_power", SPELL_POWER, TechLevel.CHAOTIC,
                0.1, Rarity.EPIC, 10);

        // Cast time and cooldown reduction reuse the school steps of 0.05, 0.1 and 0.15, with the
        // default limit of 3.
        registerTieredModule("draconic_cast_time_reduction", CAST_TIME_REDUCTION, TechLevel.WYVERN,
                0.05, Rarity.RARE);

        registerTieredModule("awakened_cast_time_reduction", CAST_TIME_REDUCTION, TechLevel.DRACONIC,
                0.1, Rarity.EPIC);

        registerTieredModule("chaos_cast_time_reduction", CAST_TIME_REDUCTION, TechLevel.CHAOTIC,
                0.15, Rarity.EPIC);

        registerTieredModule("draconic_cooldown_reduction", COOLDOWN_REDUCTION, TechLevel.WYVERN,
                0.05, Rarity.RARE);

        registerTieredModule("awakened_cooldown_reduction", COOLDOWN_REDUCTION, TechLevel.DRACONIC,
                0.1, Rarity.EPIC);

        registerTieredModule("chaos_cooldown_reduction", COOLDOWN_REDUCTION, TechLevel.CHAOTIC,
                0.15, Rarity.EPIC);
    }

    /**
     * Binds both registers to the mod event bus; until then no module or module item holder
     * resolves.
     */
    public static void register(IEventBus modEventBus) {
        MODULES.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    public static void addToCreativeTab(CreativeModeTab.Output output) {
        // Resolves every module item holder, so it works only once the item registry has been
        // filled, as when the creative tab lists its entries.
        MODULE_ITEMS.forEach(item -> output.accept(item.get()));
    }

    private ModDraconicModules() {
    }
}
