// Stand-in for Minecraft 1.21.1's PotionItem: drunk in 32 ticks, applies the potion's effects and
// leaves a glass bottle.
package net.minecraft.world.item;

import net.minecraft.core.component.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;

public class PotionItem extends Item {
	public PotionItem(Properties properties) { super(properties); }

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		if (contents != null) {
			for (MobEffectInstance effect : contents.potion().value().getEffects()) {
				entity.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
			}
		}
		// Unlike vanilla, the stack shrinks even in creative mode, and the effects above are added
		// on the client side too.
		stack.shrink(1);
		return stack.isEmpty() ? new ItemStack(Items.GLASS_BOTTLE) : stack;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 32; }

	@Override
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.DRINK; }
}
