// Stand-in for Minecraft 1.21.1's Holder. Holders are told apart by key (getKey here stands for
// the real unwrapKey), so a deferred holder and the registry's own match.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface Holder<T> {
	T value();

	ResourceKey<T> getKey();

	record Reference<T>(ResourceKey<T> getKey, T value) implements Holder<T> {
	}
}
