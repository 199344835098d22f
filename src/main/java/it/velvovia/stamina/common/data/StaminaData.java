/*
 * Holds each player's stamina state in data attachments and applies every change to it. The main
 * bar is stored as a 0–1 ratio of a maximum that grows with an armor enchantment, so the same
 * ratio yields more points when capacity rises. Spending more than the bar holds switches the
 * player into an exhausted mode with a separate reserve pool. That pool hurts the player as it
 * drains and must refill completely before the normal bar is used again. Armor weight, a potion
 * effect and an enchantment scale drain and regeneration, and sync sends a snapshot to the client
 * only when it changed enough.
 */
package it.velvovia.stamina.common.data;

import it.velvovia.stamina.common.config.StaminaConfig;
import it.velvovia.stamina.common.network.StaminaSyncPayload;
import it.velvovia.stamina.common.registry.ModAttachments;
import it.velvovia.stamina.common.registry.ModEffects;
import it.velvovia.stamina.common.registry.ModEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.network.PacketDistributor;

public final class StaminaData {
	/**
	 * Smallest change in ratio or reserve that is worth sending in sync; maximum and weight use
	 * 0.01 instead.
	 */
	private static final float SYNC_EPSILON = 0.005F;

	private StaminaData() {}

	/**
	 * Clamped on read as well as on write, so an out-of-range stored value still yields 0–1.
	 */
	public static float ratio(final Player player) {
		return Mth.clamp(player.getData(ModAttachments.STAMINA_RATIO), 0.0F, 1.0F);
	}

	public static float maximum(final Player player) {
		// Floored at 1 so the divisions by maximum in payCost and regenerate never divide by zero.
		return Math.max(1.0F, StaminaConfig.maxStamina() + capacityBonus(player));
	}

	public static float current(final Player player) {
		return ratio(player) * maximum(player);
	}

	public static void setRatio(final Player player, final float ratio) {
		player.setData(ModAttachments.STAMINA_RATIO, Mth.clamp(ratio, 0.0F, 1.0F));
	}

	public static boolean isExhaustedMode(final Player player) {
		return player.getData(ModAttachments.EXHAUSTED);
	}

	public static float exhaustedStamina(final Player player) {
		return player.getData(ModAttachments.EXHAUSTED_STAMINA);
	}

	public static boolean isFullyExhausted(final Player player) {
		// The small tolerance treats float residue left by repeated subtraction as an empty
		// reserve.
		return isExhaustedMode(player) && exhaustedStamina(player) <= 0.0001F;
	}

	/**
	 * Leaves the main ratio untouched, so a player leaving exhausted mode through regenerate
	 * starts again from the empty bar set when the mode was entered.
	 */
	public static void resetExhaustedMode(final Player player) {
		player.setData(ModAttachments.EXHAUSTED, false);
		player.setData(ModAttachments.EXHAUSTED_STAMINA, 0.0F);
		player.setData(ModAttachments.EXHAUSTED_DAMAGE_ACC, 0.0F);
	}

	/**
	 * Starts the reserve full and the damage accumulator at zero on every entry.
	 */
	private static void enterExhaustedMode(final Player player) {
		player.setData(ModAttachments.EXHAUSTED, true);
		player.setData(ModAttachments.EXHAUSTED_STAMINA, StaminaConfig.exhaustedModeMax());
		player.setData(ModAttachments.EXHAUSTED_DAMAGE_ACC, 0.0F);
	}

	/**
	 * Zero or negative costs and creative, spectator, mounted or infinite-stamina players are
	 * skipped. Resetting REST_TICKS lets the tick handler delay regeneration after any spend.
	 */
	public static void consume(final Player player, final float points) {
		if (points <= 0.0F || isDisabled(player) || hasInfiniteStamina(player)) {
			return;
		}

		payCost(player, points);
		player.setData(ModAttachments.REST_TICKS, 0);
	}

	private static void payCost(final Player player, final float points) {
		if (isExhaustedMode(player)) {
			drainExhaustedPool(player, points);
			return;
		}

		final float maximum = maximum(player);
		final float current = current(player);

		// The tolerance lets a cost equal to the remaining stamina, give or take float error, be
		// paid from the bar without entering exhausted mode.
		if (current + 0.0001F >= points) {
			setRatio(player, (current - points) / maximum);
			return;
		}

		// Example: maximum 100, ratio 0.3 and cost 50 give current 30 and shortfall 20. The bar
		// drops to zero, the reserve fills to its configured max, then 20 is drained from it.
		final float shortfall = points - current;
		setRatio(player, 0.0F);
		enterExhaustedMode(player);
		drainExhaustedPool(player, shortfall);
	}

	private static void drainExhaustedPool(final Player player, final float points) {
		final float pool = player.getData(ModAttachments.EXHAUSTED_STAMINA);
		player.setData(ModAttachments.EXHAUSTED_STAMINA, Math.max(0.0F, pool - points));

		// The accumulator carries leftover points between calls, so damage is dealt once per full
		// threshold spent. Example: threshold 5, stored 3 and cost 8 give 11, then two hits with 1
		// carried over. Damage is only applied to a server player, but the accumulator advances
		// either way.
		final float threshold = StaminaConfig.exhaustedDamagePerPoints();
		float accumulated = player.getData(ModAttachments.EXHAUSTED_DAMAGE_ACC) + points;
		while (accumulated + 0.0001F >= threshold) {
			accumulated -= threshold;
			if (player instanceof final ServerPlayer serverPlayer) {
				serverPlayer.hurt(serverPlayer.damageSources().generic(), StaminaConfig.exhaustedDamageAmount());
			}
		}
		player.setData(ModAttachments.EXHAUSTED_DAMAGE_ACC, Math.max(0.0F, accumulated));
	}

	/**
	 * In exhausted mode points refill the reserve, scaled by the exhausted multiplier and capped
	 * at its max, and reaching the max ends the mode. Otherwise points are added to current and
	 * converted back to a ratio, capped at full.
	 */
	public static void regenerate(final Player player, final float points) {
		if (points <= 0.0F) {
			return;
		}

		if (isExhaustedMode(player)) {
			final float poolMax = StaminaConfig.exhaustedModeMax();
			final float pool = player.getData(ModAttachments.EXHAUSTED_STAMINA);
			final float recovered = Math.min(poolMax, pool + points * StaminaConfig.exhaustedRegenMultiplier());
			player.setData(ModAttachments.EXHAUSTED_STAMINA, recovered);
			if (recovered + 0.0001F >= poolMax) {
				resetExhaustedMode(player);
			}
			return;
		}

		final float maximum = maximum(player);
		final float recovered = Math.min(maximum, current(player) + points);
		setRatio(player, recovered / maximum);
	}

	public static boolean isDisabled(final Player player) {
		// Mounted counts as disabled, so consume ignores all costs while riding a horse or
		// minecart.
		return player.isCreative() || player.isSpectator() || isMountedDisabled(player);
	}

	public static boolean isMountedDisabled(final Player player) {
		final Entity vehicle = player.getVehicle();
		return vehicle instanceof AbstractHorse || vehicle instanceof AbstractMinecart;
	}

	public static boolean hasInfiniteStamina(final Player player) {
		return player.hasEffect(ModEffects.INFINITE_STAMINA);
	}

	public static boolean hasRegenerationBoost(final Player player) {
		return player.hasEffect(ModEffects.STAMINA_REGENERATION);
	}

	public static float drainMultiplier(final Player player) {
		// Each unit of armor weight adds the configured fraction to drain; with no armor the
		// multiplier is 1.
		return 1.0F + ArmorWeight.calculate(player) * StaminaConfig.armorDrainPerWeight();
	}

	public static float regenerationMultiplier(final Player player) {
		// Armor lowers regeneration linearly but never below 20 percent. The potion multiplies by
		// the configured factor once per level: amplifier 0 gives factor^1 and amplifier 1 gives
		// factor^2. The enchantment multiplier is applied on top.
		final float armorMultiplier = Math.max(0.2F, 1.0F - ArmorWeight.calculate(player)
				* StaminaConfig.armorRegenPenaltyPerWeight());
		float potionMultiplier = 1.0F;
		final MobEffectInstance effect = player.getEffect(ModEffects.STAMINA_REGENERATION);
		if (effect != null) {
			potionMultiplier = (float) Math.pow(StaminaConfig.regenerationPotionMultiplier(), effect.getAmplifier() + 1);
		}
		return armorMultiplier * potionMultiplier * regenerationEnchantmentMultiplier(player);
	}

	/**
	 * Each armor piece contributes on its own. Its level is clamped to 0–5 and doubles the base
	 * per level, so levels 1, 2 and 3 give 1x, 2x and 4x the base bonus. Returns 0 when the
	 * enchantment is not in the registry.
	 */
	public static float capacityBonus(final Player player) {
		final Holder<Enchantment> enchantment = getEnchantment(player, ModEnchantments.STAMINA_CAPACITY);
		if (enchantment == null) {
			return 0.0F;
		}

		float bonus = 0.0F;
		for (final ItemStack stack : player.getArmorSlots()) {
			final int level = Mth.clamp(stack.getEnchantmentLevel(enchantment), 0, 5);
			if (level > 0) {
				bonus += StaminaConfig.enchantmentStaminaBaseBonus() * (1 << (level - 1));
			}
		}
		return bonus;
	}

	/**
	 * Levels are summed across all armor slots, each clamped to 0–5, so four pieces at level 5
	 * total 20.
	 */
	public static int regenerationEnchantmentLevels(final Player player) {
		final Holder<Enchantment> enchantment = getEnchantment(player, ModEnchantments.STAMINA_REGENERATION_SPEED);
		if (enchantment == null) {
			return 0;
		}

		int totalLevels = 0;
		for (final ItemStack stack : player.getArmorSlots()) {
			totalLevels += Mth.clamp(stack.getEnchantmentLevel(enchantment), 0, 5);
		}
		return totalLevels;
	}

	private static float regenerationEnchantmentMultiplier(final Player player) {
		return 1.0F + regenerationEnchantmentLevels(player) * StaminaConfig.regenerationEnchantmentPercentPerLevel();
	}

	/**
	 * Returns null instead of throwing when the key is absent, which callers treat as no bonus.
	 */
	private static Holder<Enchantment> getEnchantment(final Player player, final ResourceKey<Enchantment> key) {
		final Registry<Enchantment> registry = player.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
		return registry.getHolder(key).orElse(null);
	}

	public static void sync(final ServerPlayer player, final boolean force) {
		final float ratio = ratio(player);
		final float maximum = maximum(player);
		final float weight = ArmorWeight.calculate(player);
		final boolean infinite = hasInfiniteStamina(player);
		final boolean boosted = hasRegenerationBoost(player);
		final boolean exhaustedMode = isExhaustedMode(player);
		final float exhaustedStamina = exhaustedStamina(player);
		final int flags = (infinite ? StaminaSyncPayload.FLAG_INFINITE : 0)
				| (boosted ? StaminaSyncPayload.FLAG_BOOSTED : 0)
				| (exhaustedMode ? StaminaSyncPayload.FLAG_EXHAUSTED_MODE : 0);

		// The timer counts calls since the last send, and at 40 a send happens even without a
		// change, so the client is refreshed periodically.
		final int timer = player.getData(ModAttachments.SYNC_TIMER) + 1;
		player.setData(ModAttachments.SYNC_TIMER, timer);

		final float oldRatio = player.getData(ModAttachments.LAST_SYNCED_RATIO);
		final float oldMaximum = player.getData(ModAttachments.LAST_SYNCED_MAXIMUM);
		final float oldWeight = player.getData(ModAttachments.LAST_SYNCED_WEIGHT);
		final int oldFlags = player.getData(ModAttachments.LAST_SYNCED_FLAGS);
		final float oldExhaustedStamina = player.getData(ModAttachments.LAST_SYNCED_EXHAUSTED_STAMINA);

		final boolean changed = Math.abs(oldRatio - ratio) >= SYNC_EPSILON
				|| Math.abs(oldMaximum - maximum) >= 0.01F
				|| Math.abs(oldWeight - weight) >= 0.01F
				|| Math.abs(oldExhaustedStamina - exhaustedStamina) >= SYNC_EPSILON
				// The client blocks actions once the reserve reads empty, so the step down to empty
				// is sent even when it is below the epsilon.
				|| (oldExhaustedStamina <= 0.0001F) != (exhaustedStamina <= 0.0001F)
				|| oldFlags != flags
				|| timer >= 40;

		if (!force && !changed) {
			return;
		}

		// The payload carries current points rather than the ratio.
		PacketDistributor.sendToPlayer(player, new StaminaSyncPayload(ratio * maximum, maximum, weight, exhaustedStamina, flags));
		// The last-sent values are stored only after a send, so changes below the thresholds build
		// up against the last sent snapshot until one threshold is crossed.
		player.setData(ModAttachments.LAST_SYNCED_RATIO, ratio);
		player.setData(ModAttachments.LAST_SYNCED_MAXIMUM, maximum);
		player.setData(ModAttachments.LAST_SYNCED_WEIGHT, weight);
		player.setData(ModAttachments.LAST_SYNCED_FLAGS, flags);
		player.setData(ModAttachments.LAST_SYNCED_EXHAUSTED_STAMINA, exhaustedStamina);
		player.setData(ModAttachments.SYNC_TIMER, 0);
	}
}
