/*
 * Entry point of the mod. The constructor first registers this mod id as a Draconic Evolution
 * module provider, then passes the mod event bus to each registry class in the order listed.
 */
package com.jalralio.draconicspellbooks;

import com.brandon3055.draconicevolution.api.DraconicAPI;
import com.jalralio.draconicspellbooks.registry.ModAttributes;
import com.jalralio.draconicspellbooks.registry.ModCreativeTabs;
import com.jalralio.draconicspellbooks.registry.ModDraconicModules;
import com.jalralio.draconicspellbooks.registry.ModItems;
import com.jalralio.draconicspellbooks.registry.ModMobEffects;
import com.jalralio.draconicspellbooks.registry.ModSchools;
import com.jalralio.draconicspellbooks.registry.ModSpells;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(DraconicSpellbooks.MODID)
public class DraconicSpellbooks {
    /**
     * This is the namespace for the resource locations built in the effect and spell book classes,
     * and it is also the module provider id.
     */
    public static final String MODID = "draconic_spellbooks";
    public static final Logger LOGGER = LogUtils.getLogger();

    public DraconicSpellbooks(IEventBus modEventBus) {
        DraconicAPI.addModuleProvider(MODID);

        ModAttributes.register(modEventBus);
        ModMobEffects.register(modEventBus);
        ModItems.register(modEventBus);
        ModDraconicModules.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModSchools.register(modEventBus);
        ModSpells.register(modEventBus);
    }
}
