// Stand-in for Minecraft 1.21.1's Registry: ids to holders, in registration order.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

/**
 * A class here; the game's Registry is an interface, and entries are added through its static
 * register helper.
 */
public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	public ResourceKey<? extends Registry<T>> key() { return key; }

	public Holder.Reference<T> register(ResourceLocation id, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
		if (byId.putIfAbsent(id, holder) != null) {
			throw new IllegalStateException("Duplicate " + key + " entry " + id);
		}
		return holder;
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entry) { return getHolder(entry.location()); }

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

	public Collection<Holder.Reference<T>> holders() { return byId.values(); }

	public ResourceLocation getKey(T value) {
		return byId.values().stream().filter(h -> h.value() == value).map(h -> h.getKey().location()).findFirst().orElse(null);
	}
}
