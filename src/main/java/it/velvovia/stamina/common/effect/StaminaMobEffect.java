/*
 * A beneficial mob effect type whose only setting is its display color.
 */
package it.velvovia.stamina.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class StaminaMobEffect extends MobEffect {
	public StaminaMobEffect(final int color) {
		super(MobEffectCategory.BENEFICIAL, color);
	}
}
