// Stand-in for Minecraft 1.21.1's BowItem: drawn while used, fires an arrow on release unless the
// ArrowLooseEvent leaves a negative charge or the draw is too weak.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class BowItem extends Item {
	public BowItem(Properties properties) { super(properties.durability(384)); }

	/** Power rises along a curve from 0 to 1 over a 20-tick draw. */
	public static float getPowerForTime(int charge) {
		float time = charge / 20.0F;
		return Math.min(1.0F, (time * time + time * 2.0F) / 3.0F);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player)) {
			return;
		}
		// The stand-in player always carries arrows.
		ArrowLooseEvent event = NeoForge.EVENT_BUS.post(new ArrowLooseEvent(player, stack, level, getUseDuration(stack, entity) - timeLeft, true));
		int charge = event.isCanceled() ? -1 : event.getCharge();
		float power = charge < 0 ? 0.0F : getPowerForTime(charge);
		if (power >= 0.1F) {
			Entity arrow = new Entity(level) {};
			arrow.setDeltaMovement(0.0D, 0.0D, power * 3.0D);
			level.addFreshEntity(arrow);
		}
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

	@Override
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }
}
