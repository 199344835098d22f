package it.velvovia.stamina.common.item;

import it.velvovia.stamina.common.config.StaminaConfig;
import it.velvovia.stamina.common.data.StaminaData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * The drinks left are kept as item damage: each drink adds one, so the durability bar shows the
 * water left and a pouch at its maximum damage is empty.
 */
public class WaterPouchItem extends Item {
	/**
	 * The drinking time of a water bottle.
	 */
	private static final int DRINK_DURATION = 32;

	public WaterPouchItem(final Item.Properties properties, final int drinks) {
		super(properties.durability(drinks));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(final Level level, final Player player, final InteractionHand hand) {
		final ItemStack stack = player.getItemInHand(hand);
		// Using the pouch while standing in water fills it instead of drinking from it.
		if (player.isInWaterOrBubble()) {
			stack.setDamageValue(0);
			return InteractionResultHolder.success(stack);
		}
		if (stack.getDamageValue() >= stack.getMaxDamage()) {
			return InteractionResultHolder.fail(stack);
		}
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(stack);
	}

	@Override
	public ItemStack finishUsingItem(final ItemStack stack, final Level level, final LivingEntity entity) {
		// Restores stamina as a water bottle does, refilling the reserve in exhausted mode, and
		// skips disabled players the same way.
		if (entity instanceof final ServerPlayer player && !StaminaData.isDisabled(player)) {
			StaminaData.regenerate(player, StaminaConfig.waterRecovery());
			StaminaData.sync(player, true);
		}
		stack.setDamageValue(stack.getDamageValue() + 1);
		return stack;
	}

	@Override
	public int getUseDuration(final ItemStack stack, final LivingEntity entity) {
		return DRINK_DURATION;
	}

	@Override
	public UseAnim getUseAnimation(final ItemStack stack) {
		return UseAnim.DRINK;
	}
}
