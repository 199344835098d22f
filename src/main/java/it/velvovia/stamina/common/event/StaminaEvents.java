/*
 * Server-side event handlers that drive the stamina rules through StaminaData. Each player tick
 * measures horizontal movement against the position stored on the previous tick. It charges
 * sprinting, fast swimming and holding a fully drawn bow, or counts rest and regenerates on idle
 * ticks. Jumping, breaking blocks, attacking and firing a bow charge one-off costs. Once the
 * exhausted reserve is empty, sprinting and swimming are switched off and those actions are
 * cancelled with a message. Life-cycle events refill stamina or reset the movement baseline, and
 * handlers end with a sync to the client, forced after discrete actions.
 */
package it.velvovia.stamina.common.event;

import it.velvovia.stamina.common.config.StaminaConfig;
import it.velvovia.stamina.common.data.StaminaData;
import it.velvovia.stamina.common.registry.ModAttachments;
import it.velvovia.stamina.common.registry.ModEffects;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "stamina")
public final class StaminaEvents {
	/**
	 * Squared horizontal distance per tick above which the player counts as moving, that is, more
	 * than 0.02 blocks.
	 */
	private static final double MOVEMENT_EPSILON_SQR = 0.0004D;
	/**
	 * Bow draw time treated as full; it also scales the release cost.
	 */
	private static final int FULL_DRAW_TICKS = 20;

	private StaminaEvents() {}

	@SubscribeEvent
	public static void onPlayerTickPre(final PlayerTickEvent.Pre event) {
		final Player player = event.getEntity();
		if (player.level().isClientSide()) {
			return;
		}

		if (!StaminaData.isDisabled(player) && StaminaData.isFullyExhausted(player)) {
			stopExhaustedMovement(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerTickPost(final PlayerTickEvent.Post event) {
		final Player player = event.getEntity();
		if (player.level().isClientSide() || !(player instanceof final ServerPlayer serverPlayer)) {
			return;
		}

		// Sets the position baseline on the first server tick so the first delta is not measured
		// from an unset stored position.
		initializeMovementOnce(player);

		// Creative and spectator players are kept full with exhausted mode cleared, so they return
		// to survival with a full bar.
		if (player.isCreative() || player.isSpectator()) {
			fillAndReset(player);
			StaminaData.sync(serverPlayer, false);
			return;
		}

		// While riding, only the baseline is updated, so distance covered on the mount is not read
		// as movement on the first tick after dismounting.
		if (StaminaData.isMountedDisabled(player)) {
			player.setData(ModAttachments.LAST_X, player.getX());
			player.setData(ModAttachments.LAST_Z, player.getZ());
			StaminaData.sync(serverPlayer, false);
			return;
		}

		if (StaminaData.hasInfiniteStamina(player)) {
			fillAndReset(player);
			StaminaData.sync(serverPlayer, false);
			return;
		}

		// Force-stop sprinting and swimming while fully exhausted.
		if (StaminaData.isFullyExhausted(player)) {
			stopExhaustedMovement(player);
		}

		// The delta is taken against the last tick's stored position rather than velocity. The
		// baseline is updated right away so each tick measures only its own displacement.
		final double lastX = player.getData(ModAttachments.LAST_X);
		final double lastZ = player.getData(ModAttachments.LAST_Z);
		final double dx = player.getX() - lastX;
		final double dz = player.getZ() - lastZ;
		final boolean movingHorizontally = dx * dx + dz * dz > MOVEMENT_EPSILON_SQR;
		player.setData(ModAttachments.LAST_X, player.getX());
		player.setData(ModAttachments.LAST_Z, player.getZ());

		final boolean inWater = player.isInWaterOrBubble();
		final boolean sneaking = player.isShiftKeyDown();
		final boolean usingBow = player.isUsingItem() && player.getUseItem().getItem() instanceof BowItem;
		// Swimming and land sprinting cannot both hold because of inWater. Both are suppressed
		// while sneaking or drawing a bow, which is charged separately.
		final boolean fastSwimming = inWater && movingHorizontally && (player.isSwimming() || player.isSprinting()) && !usingBow && !sneaking;
		final boolean landSprinting = !inWater && movingHorizontally && player.isSprinting() && !usingBow && !sneaking;
		final boolean holdingBowAtFullDraw = usingBow && player.getTicksUsingItem() >= FULL_DRAW_TICKS;

		float costThisTick = 0.0F;
		// Activity costs are not charged while fully exhausted.
		if (!StaminaData.isFullyExhausted(player)) {
			// Costs are per second, divided by 20 ticks; swimming wins over sprinting, and the bow
			// hold adds to either.
			if (fastSwimming) {
				costThisTick += StaminaConfig.swimCostPerSecond() / 20.0F;
			} else if (landSprinting) {
				costThisTick += StaminaConfig.sprintCostPerSecond() / 20.0F;
			}
			if (holdingBowAtFullDraw) {
				costThisTick += StaminaConfig.bowHoldCostPerSecond() / 20.0F;
			}
		}

		if (costThisTick > 0.0F) {
			// Consume also resets the rest counter, so any charged tick restarts the regeneration
			// delay.
			StaminaData.consume(player, costThisTick * StaminaData.drainMultiplier(player));
		} else {
			// Rest ticks count only ticks with no cost. Outside exhausted mode regeneration starts
			// at once; in exhausted mode it waits for regenDelayTicks idle ticks.
			int restTicks = player.getData(ModAttachments.REST_TICKS) + 1;
			player.setData(ModAttachments.REST_TICKS, restTicks);
			final boolean canRegenerate = !StaminaData.isExhaustedMode(player) || restTicks >= StaminaConfig.regenDelayTicks();
			if (canRegenerate) {
				float regeneration = StaminaConfig.regenPerSecond() / 20.0F * StaminaData.regenerationMultiplier(player);
				// Sneaking in place multiplies regeneration, while sneaking and moving gives the
				// normal rate.
				if (!movingHorizontally && player.isShiftKeyDown()) {
					regeneration *= StaminaConfig.sneakRegenMultiplier();
				}
				StaminaData.regenerate(player, regeneration);
			}
		}

		// Checked again because this tick's cost may have just emptied the reserve.
		if (StaminaData.isFullyExhausted(player)) {
			stopExhaustedMovement(player);
		}

		StaminaData.sync(serverPlayer, false);
	}

	@SubscribeEvent
	public static void onJump(final LivingEvent.LivingJumpEvent event) {
		// Only server players outside creative, spectator, mounts and infinite stamina are
		// handled.
		if (!(event.getEntity() instanceof final ServerPlayer player) || StaminaData.isDisabled(player) || StaminaData.hasInfiniteStamina(player)) {
			return;
		}

		if (StaminaData.isFullyExhausted(player)) {
			// Fully exhausted players cannot jump, and the forced sync updates the client right
			// away.
			cancelJump(player);
			showExhaustedMessage(player);
			StaminaData.sync(player, true);
			return;
		}

		final float cost = StaminaConfig.jumpCost() * StaminaData.drainMultiplier(player);
		StaminaData.consume(player, cost);
		StaminaData.sync(player, true);
	}

	@SubscribeEvent
	public static void onBlockBreak(final BlockEvent.BreakEvent event) {
		final Player player = event.getPlayer();
		if (event.isCanceled() || player.level().isClientSide() || !(player instanceof final ServerPlayer serverPlayer)) {
			return;
		}

		if (StaminaData.isDisabled(player) || StaminaData.hasInfiniteStamina(player)) {
			return;
		}

		if (StaminaData.isFullyExhausted(player)) {
			event.setCanceled(true);
			stopExhaustedMovement(player);
			showExhaustedMessage(player);
			StaminaData.sync(serverPlayer, true);
			return;
		}

		// Unlike the jump, attack and bow costs, the block-break cost is not scaled by armor
		// weight.
		final float cost = StaminaConfig.blockBreakCost();
		StaminaData.consume(player, cost);
		StaminaData.sync(serverPlayer, true);
	}

	@SubscribeEvent
	public static void onAttack(final AttackEntityEvent event) {
		final Player player = event.getEntity();
		if (player.level().isClientSide() || !(player instanceof final ServerPlayer serverPlayer)) {
			return;
		}

		if (StaminaData.isDisabled(player) || StaminaData.hasInfiniteStamina(player)) {
			return;
		}

		if (StaminaData.isFullyExhausted(player)) {
			event.setCanceled(true);
			stopExhaustedMovement(player);
			showExhaustedMessage(player);
			StaminaData.sync(serverPlayer, true);
			return;
		}

		final float cost = StaminaConfig.attackCost() * StaminaData.drainMultiplier(player);
		StaminaData.consume(player, cost);
		StaminaData.sync(serverPlayer, true);
	}

	@SubscribeEvent
	public static void onArrowLoose(final ArrowLooseEvent event) {
		final Player player = event.getEntity();
		// Only real bow shots with ammo are charged.
		if (player.level().isClientSide() || !(player instanceof final ServerPlayer serverPlayer) || !(event.getBow().getItem() instanceof BowItem) || !event.hasAmmo()) {
			return;
		}

		if (StaminaData.isDisabled(player) || StaminaData.hasInfiniteStamina(player)) {
			return;
		}

		if (StaminaData.isFullyExhausted(player)) {
			// Drop the charge and stop using the bow so the shot is not fired.
			event.setCharge(-1);
			player.stopUsingItem();
			stopExhaustedMovement(player);
			showExhaustedMessage(player);
			StaminaData.sync(serverPlayer, true);
			return;
		}

		final int chargeTicks = Math.max(0, event.getCharge());
		final float vanillaPower = BowItem.getPowerForTime(chargeTicks);
		// Vanilla bows do not fire below 0.1 power, so no cost is charged for such a release.
		if (vanillaPower < 0.1F) {
			return;
		}

		// Cost scales with draw time up to full draw: 10 charge ticks give half the full-draw
		// cost, and 30 give the full cost.
		final float drawFraction = Mth.clamp((float) chargeTicks / FULL_DRAW_TICKS, 0.0F, 1.0F);
		final float cost = StaminaConfig.bowFullDrawCost() * drawFraction * StaminaData.drainMultiplier(player);
		StaminaData.consume(player, cost);
		StaminaData.sync(serverPlayer, true);
	}

	@SubscribeEvent
	public static void onUseItemFinish(final LivingEntityUseItemEvent.Finish event) {
		// Only a plain water bottle restores stamina. In exhausted mode it refills the reserve
		// instead, scaled by the exhausted multiplier.
		if (!(event.getEntity() instanceof final ServerPlayer player) || StaminaData.isDisabled(player)) {
			return;
		}

		final ItemStack used = event.getItem();
		if (!used.is(Items.POTION)) {
			return;
		}

		PotionContents contents = used.get(DataComponents.POTION_CONTENTS);
		if (contents != null && contents.is(Potions.WATER)) {
			StaminaData.regenerate(player, StaminaConfig.waterRecovery());
			StaminaData.sync(player, true);
		}
	}

	@SubscribeEvent
	public static void onDeath(final LivingDeathEvent event) {
		// Death refills the bar and clears exhausted mode, and respawn repeats the same reset.
		if (event.getEntity() instanceof final ServerPlayer player) {
			fillAndReset(player);
			StaminaData.sync(player, true);
		}
	}

	@SubscribeEvent
	public static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof final ServerPlayer player) {
			// Login, respawn and dimension change reset the baseline because the position may
			// jump, which would otherwise be read as movement on the next tick.
			initializeMovement(player);
			StaminaData.sync(player, true);
		}
	}

	@SubscribeEvent
	public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof final ServerPlayer player) {
			fillAndReset(player);
			initializeMovement(player);
			StaminaData.sync(player, true);
		}
	}

	@SubscribeEvent
	public static void onChangedDimension(final PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof final ServerPlayer player) {
			initializeMovement(player);
			StaminaData.sync(player, true);
		}
	}

	@SubscribeEvent
	public static void registerBrewingRecipes(final RegisterBrewingRecipesEvent event) {
		final PotionBrewing.Builder builder = event.getBuilder();
		// A rabbit's foot on an awkward potion makes stamina regeneration; redstone extends it,
		// and a firework rocket turns it into infinite stamina.
		builder.addMix(Potions.AWKWARD, Items.RABBIT_FOOT, ModEffects.STAMINA_REGENERATION_POTION);
		builder.addMix(ModEffects.STAMINA_REGENERATION_POTION, Items.REDSTONE, ModEffects.LONG_STAMINA_REGENERATION_POTION);
		builder.addMix(ModEffects.STAMINA_REGENERATION_POTION, Items.FIREWORK_ROCKET, ModEffects.INFINITE_STAMINA_POTION);
	}

	private static void stopExhaustedMovement(final Player player) {
		player.setSprinting(false);
		player.setSwimming(false);
	}

	private static void cancelJump(final ServerPlayer player) {
		final Vec3 movement = player.getDeltaMovement();
		// min(0, y) removes only upward speed, leaving horizontal motion and any fall in progress
		// as they are.
		player.setDeltaMovement(movement.x, Math.min(0.0D, movement.y), movement.z);
		stopExhaustedMovement(player);
	}

	private static void showExhaustedMessage(final Player player) {
		// Passing true shows the message above the hotbar rather than in chat.
		player.displayClientMessage(Component.translatable("message.stamina.exhausted"), true);
	}

	/**
	 * Full bar, no exhausted mode and a cleared rest counter; used for creative, spectator,
	 * infinite stamina, death and respawn.
	 */
	private static void fillAndReset(final Player player) {
		StaminaData.setRatio(player, 1.0F);
		StaminaData.resetExhaustedMode(player);
		player.setData(ModAttachments.REST_TICKS, 0);
	}

	/**
	 * Once the flag is set this does nothing; later resets come from initializeMovement in the
	 * life-cycle handlers.
	 */
	private static void initializeMovementOnce(final Player player) {
		if (player.getData(ModAttachments.MOVEMENT_INITIALIZED)) {
			return;
		}
		initializeMovement(player);
	}

	private static void initializeMovement(final Player player) {
		player.setData(ModAttachments.LAST_X, player.getX());
		player.setData(ModAttachments.LAST_Z, player.getZ());
		player.setData(ModAttachments.MOVEMENT_INITIALIZED, true);
	}
}
