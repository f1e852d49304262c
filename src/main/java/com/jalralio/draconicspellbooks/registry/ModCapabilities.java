/*
 * Attaches Draconic Evolution capabilities to this mod's items when the capability registration
 * event fires. Each of the three spell books gets a module host built per stack, and each module
 * item answers the module item capability with itself. Both paths call get() on deferred holders
 * inside the event, so the items must already be registered by then.
 */
package com.jalralio.draconicspellbooks.registry;

import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.items.equipment.IModularItem;
import com.jalralio.draconicspellbooks.DraconicSpellbooks;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber(modid = DraconicSpellbooks.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class ModCapabilities {
    private ModCapabilities() {
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        registerModuleHost(event, ModItems.DRACONIC_SPELL_BOOK);
        registerModuleHost(event, ModItems.AWAKENED_DRACONIUM_SPELL_BOOK);
        registerModuleHost(event, ModItems.CHAOS_SPELL_BOOK);

        // Registra todos os módulos como ModuleItem capabilities
        for (var moduleItemHolder : ModDraconicModules.MODULE_ITEMS) {
            // Each stack of the item gets the same item instance as its capability.
            var moduleItem = moduleItemHolder.get();
            event.registerItem(DECapabilities.Module.ITEM, (stack, ctx) -> moduleItem, moduleItem);
        }
    }

    private static void registerModuleHost(RegisterCapabilitiesEvent event, DeferredItem<Item> item) {
        // ModCapabilities::createModuleHost is the provider, so a host is built for the stack
        // whenever the capability is asked for.
        event.registerItem(DECapabilities.Host.ITEM, ModCapabilities::createModuleHost, item.get());
    }

    private static ModuleHost createModuleHost(ItemStack stack, Void ctx) {
        // Returns null, meaning no host, when the stack's item is not an IModularItem.
        if (stack.getItem() instanceof IModularItem modularItem) {
            ModuleHostImpl host = modularItem.createHostCapForRegistration(stack);
            // Binds the host to this stack's data through DataComponentAccessor before returning
            // it.
            host.updateDataAccess(DataComponentAccessor.itemStack(stack));
            return host;
        }

        return null;
    }
}
