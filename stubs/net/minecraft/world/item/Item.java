// Stand-in for Minecraft 1.21.1's Item: stack size, durability and the use hooks.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
	private final int maxDamage;

	/**
	 * Keeps only the durability here; the stack size set in Properties is dropped, while the
	 * game's Item keeps it.
	 */
	public Item(Properties properties) {
		maxDamage = properties.maxDamage;
	}

	@Override
	public Item asItem() { return this; }

	public int getMaxDamage() { return maxDamage; }

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return "item." + id.namespace() + "." + id.path();
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	/**
	 * Returns the stack as it is here; the game's eats the item when it has food properties.
	 */
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }

	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

	public static class Properties {
		private int maxStackSize = 64;
		private int maxDamage;

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		/** A damageable item never stacks. */
		public Properties durability(int maxDamage) {
			this.maxDamage = maxDamage;
			return stacksTo(1);
		}
	}
}
