// Stand-in for Minecraft 1.21.1's LivingEntity: health, effects, the held item and its use, armour
// slots and jumping, firing NeoForge's events where the game does.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
	/** Feet, legs, chest, head. */
	private final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
	private final Map<ResourceKey<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private float health = 20.0F;
	private ItemStack mainHand = ItemStack.EMPTY;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemRemaining;

	protected LivingEntity(Level level) { super(level); }

	public float getHealth() { return health; }

	public void setHealth(float health) { this.health = health; }

	public boolean isDeadOrDying() { return health <= 0.0F; }

	/**
	 * Takes the full amount off with no armour, effects or hurt cooldown, unlike the game.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isDeadOrDying()) {
			return false;
		}
		health = Math.max(0.0F, health - amount);
		if (isDeadOrDying()) {
			NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
		}
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.getKey()); }

	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.getKey()); }

	public Map<ResourceKey<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return effects; }

	/**
	 * Replaces any instance of the same effect and always returns true; the game's combines the
	 * new instance with the one already there.
	 */
	public boolean addEffect(MobEffectInstance effect) {
		effects.put(effect.getEffect().getKey(), effect);
		return true;
	}

	public void tickEffects() { effects.values().removeIf(effect -> !effect.tick()); }

	public Iterable<ItemStack> getArmorSlots() { return armor; }

	/** Slot 0 is the feet, 3 the head. */
	public void setArmorSlot(int slot, ItemStack stack) { armor.set(slot, stack); }

	/**
	 * The off hand always reads empty here, whatever was set.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY; }

	/**
	 * Always sets the main hand, ignoring the hand argument.
	 */
	public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }

	/**
	 * Posts no LivingEntityUseItemEvent.Start, unlike NeoForge's.
	 */
	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			useItemRemaining = stack.getUseDuration(this);
		}
	}

	public boolean isUsingItem() { return !useItem.isEmpty(); }

	public ItemStack getUseItem() { return useItem; }

	public int getTicksUsingItem() { return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0; }

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	/** One tick of use; at the end of its duration the item is finished, and the Finish event may replace the result. */
	public void updateUsingItem() {
		if (isUsingItem() && --useItemRemaining == 0) {
			ItemStack used = useItem.copy();
			ItemStack result = useItem.finishUsingItem(level(), this);
			stopUsingItem();
			setItemInHand(InteractionHand.MAIN_HAND, NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used, 0, result)).getResultStack());
		}
	}

	public void releaseUsingItem() {
		if (isUsingItem()) {
			useItem.releaseUsing(level(), this, useItemRemaining);
			stopUsingItem();
		}
	}

	public void jumpFromGround() {
		setDeltaMovement(getDeltaMovement().x, 0.42D, getDeltaMovement().z);
		NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
	}
}
