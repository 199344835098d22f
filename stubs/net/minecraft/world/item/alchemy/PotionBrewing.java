// Stand-in for Minecraft 1.21.1's PotionBrewing: the potion mixes, and brewing with them.
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public class PotionBrewing {
	private final List<Mix> mixes;

	private PotionBrewing(List<Mix> mixes) { this.mixes = List.copyOf(mixes); }

	/** The potion that the ingredient turns this one into, or the potion unchanged when no mix fits. */
	public ItemStack mix(ItemStack ingredient, ItemStack potion) {
		PotionContents contents = potion.get(DataComponents.POTION_CONTENTS);
		for (Mix mix : mixes) {
			if (contents != null && contents.is(mix.from()) && ingredient.is(mix.ingredient())) {
				return PotionContents.createItemStack(potion.getItem(), mix.to());
			}
		}
		return potion;
	}

	public List<Mix> mixes() { return mixes; }

	public record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
	}

	public static class Builder {
		private final List<Mix> mixes = new ArrayList<>();

		public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { mixes.add(new Mix(from, ingredient, to)); }

		public PotionBrewing build() { return new PotionBrewing(mixes); }
	}
}
