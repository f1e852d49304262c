/*
 * Registers one creative tab, main, placed after the vanilla combat tab, with the draconic spell
 * book as its icon and the mod's items as its entries. register() must receive the mod event bus
 * for the tab to exist.
 */
package com.jalralio.draconicspellbooks.registry;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, DraconicSpellbooks.MODID);

    /**
     * The icon and display lambdas run only when the tab is built or shown, after items are
     * registered, so calling get() on the item holders there is valid.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.draconic_spellbooks"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ModItems.DRACONIC_SPELL_BOOK.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Entries appear in this order: the three spell books, the ring, then
                        // every module item in the order ModDraconicModules registered them.
                        output.accept(ModItems.DRACONIC_SPELL_BOOK.get());
                        output.accept(ModItems.AWAKENED_DRACONIUM_SPELL_BOOK.get());
                        output.accept(ModItems.CHAOS_SPELL_BOOK.get());
                        output.accept(ModItems.DRACO_RING.get());
                        ModDraconicModules.addToCreativeTab(output);
                    })
                    .build()
    );

    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        CREATIVE_TABS.register(modEventBus);
    }
}
