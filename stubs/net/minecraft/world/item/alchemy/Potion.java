// Stand-in for Minecraft 1.21.1's Potion: its effects, and the name its items take.
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.effect.*;

public class Potion {
	private final String name;
	private final List<MobEffectInstance> effects;

	public Potion(MobEffectInstance... effects) { this(null, effects); }

	public Potion(String name, MobEffectInstance... effects) {
		this.name = name;
		this.effects = List.of(effects);
	}

	public List<MobEffectInstance> getEffects() { return effects; }

	/** A potion without its own name is named after its id, as in "item.minecraft.potion.effect.water". */
	public static String getName(Holder<Potion> potion, String prefix) {
		String name = potion.value().name;
		return prefix + (name != null ? name : potion.getKey().location().path());
	}
}
