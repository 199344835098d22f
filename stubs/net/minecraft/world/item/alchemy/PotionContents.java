// Stand-in for Minecraft 1.21.1's PotionContents: which potion a stack holds.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

/**
 * No custom effects or colour, unlike vanilla.
 */
public record PotionContents(Holder<Potion> potion) {
	public boolean is(Holder<Potion> other) { return potion.getKey().equals(other.getKey()); }

	public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
		ItemStack stack = new ItemStack(item);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		return stack;
	}
}
