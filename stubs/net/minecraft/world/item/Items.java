// Stand-in for Minecraft 1.21.1's Items: those the mod names, and a few armour pieces with their
// real defense and toughness for the host to put on.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
	/**
	 * Vanilla gives potions an empty potion contents component by default; here a new potion stack
	 * has none, so reading it gives null.
	 */
	public static final Item POTION = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
	public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
	public static final Item RABBIT_FOOT = register("rabbit_foot", new Item(new Item.Properties()));
	public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
	public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item(new Item.Properties()));
	/**
	 * Vanilla's bow has 384 durability; this one sets none.
	 */
	public static final Item BOW = register("bow", new BowItem(new Item.Properties()));
	public static final Item CARVED_PUMPKIN = register("carved_pumpkin", new Item(new Item.Properties()));
	public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorItem.Type.HELMET, 1, 0.0F);
	public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorItem.Type.CHESTPLATE, 6, 0.0F);
	public static final Item DIAMOND_HELMET = armor("diamond_helmet", ArmorItem.Type.HELMET, 3, 2.0F);
	public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", ArmorItem.Type.CHESTPLATE, 8, 2.0F);
	public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", ArmorItem.Type.LEGGINGS, 6, 2.0F);
	public static final Item DIAMOND_BOOTS = armor("diamond_boots", ArmorItem.Type.BOOTS, 3, 2.0F);
	public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorItem.Type.CHESTPLATE, 8, 3.0F);

	private Items() {}

	private static Item armor(String id, ArmorItem.Type type, int defense, float toughness) {
		return register(id, new ArmorItem(type, defense, toughness, new Item.Properties()));
	}

	private static Item register(String id, Item item) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item).value();
	}
}
