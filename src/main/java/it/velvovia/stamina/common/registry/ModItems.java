/*
 * Registers three water pouch items that differ only in the integer passed to WaterPouchItem (5,
 * 10 or 15), and lists them in the Tools and Utilities creative tab. Each one stacks to at most
 * one.
 */
package it.velvovia.stamina.common.registry;

import it.velvovia.stamina.common.item.WaterPouchItem;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "stamina")
public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("stamina");

    public static final DeferredItem<WaterPouchItem> SMALL_WATER_POUCH =
            ITEMS.registerItem("small_water_pouch", properties -> new WaterPouchItem(properties, 5),
                    new Item.Properties().stacksTo(1));

    public static final DeferredItem<WaterPouchItem> MEDIUM_WATER_POUCH =
            ITEMS.registerItem("medium_water_pouch", properties -> new WaterPouchItem(properties, 10),
                    new Item.Properties().stacksTo(1));

    public static final DeferredItem<WaterPouchItem> LARGE_WATER_POUCH =
            ITEMS.registerItem("large_water_pouch", properties -> new WaterPouchItem(properties, 15),
                    new Item.Properties().stacksTo(1));

    private ModItems() {}

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per creative tab, and this check keeps the pouches out of every
        // other tab. The accept order puts them in the tab as small, medium, large.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(SMALL_WATER_POUCH.get());
            event.accept(MEDIUM_WATER_POUCH.get());
            event.accept(LARGE_WATER_POUCH.get());
        }
    }
}
