/*
 * Sums a weight score over the player's armor slots: armor items add defense and toughness scaled
 * by config factors, any other non-empty worn item adds a flat fallback, and the total is floored
 * at zero.
 */
package it.velvovia.stamina.common.data;

import it.velvovia.stamina.common.config.StaminaConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class ArmorWeight {
	private ArmorWeight() {}

	public static float calculate(final Player player) {
		float weight = 0.0F;
		for (final ItemStack stack : player.getArmorSlots()) {
			if (stack.isEmpty()) {
				continue;
			}
			if (stack.getItem() instanceof final ArmorItem armor) {
				weight += armor.getDefense() * StaminaConfig.armorDefenseWeight()
						+ armor.getToughness() * StaminaConfig.armorToughnessWeight();
			} else {
				weight += StaminaConfig.armorFallbackWeight();
			}
		}
		return Math.max(0.0F, weight);
	}
}
