// Stand-in for NeoForge 21.1's DeferredHolder: a registry entry's key at once, its value once the
// registry event has run; reading it before then fails.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<R> key;
	private Holder<R> holder;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
		return new DeferredHolder<>(ResourceKey.create(registry, id));
	}

	void bind(Holder<R> holder) { this.holder = holder; }

	public ResourceLocation getId() { return key.location(); }

	@Override
	public ResourceKey<R> getKey() { return key; }

	@Override
	public R value() {
		if (holder == null) {
			throw new NullPointerException("Trying to access unbound value: " + key);
		}
		return holder.value();
	}

	@Override
	@SuppressWarnings("unchecked")
	public T get() { return (T) value(); }
}
