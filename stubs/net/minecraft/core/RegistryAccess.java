// Stand-in for Minecraft 1.21.1's RegistryAccess: the registries a world sees, data-driven ones included.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

/**
 * A class here; the game's RegistryAccess is an interface.
 */
public class RegistryAccess {
	private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

	public RegistryAccess(Registry<?>... registries) {
		for (Registry<?> registry : registries) {
			this.registries.put(registry.key(), registry);
		}
	}

	@SuppressWarnings("unchecked")
	public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		Registry<?> registry = registries.get(key);
		if (registry == null) {
			throw new IllegalStateException("Missing registry: " + key);
		}
		return (Registry<E>) registry;
	}
}
