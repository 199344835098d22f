// Stand-in for Minecraft 1.21.1's ItemStack: an item, a count, damage, components and enchantments.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	private final Map<ResourceKey<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
	private int count;
	private int damage;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return item == null || count <= 0; }

	public Item getItem() { return item; }

	public boolean is(Item other) { return item == other; }

	public void shrink(int amount) { count -= amount; }

	/**
	 * Reads only values set on this stack here; the game's also falls back to the item's default
	 * components.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

	public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }

	public int getDamageValue() { return damage; }

	public void setDamageValue(int damage) { this.damage = Math.max(0, Math.min(damage, getMaxDamage())); }

	public int getMaxDamage() { return item.getMaxDamage(); }

	public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment.getKey(), level); }

	public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment.getKey(), 0); }

	/**
	 * An empty stack is copied as a new object here; the game's copy returns EMPTY.
	 */
	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		copy.enchantments.putAll(enchantments);
		copy.damage = damage;
		return copy;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return item.use(level, player, hand);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return item.finishUsingItem(this, level, entity); }

	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { item.releaseUsing(this, level, entity, timeLeft); }

	public int getUseDuration(LivingEntity entity) { return item.getUseDuration(this, entity); }
}
