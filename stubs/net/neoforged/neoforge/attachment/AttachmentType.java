// Stand-in for NeoForge 21.1's AttachmentType: a default for each holder, and a codec when the
// attachment is saved.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.*;
import java.util.function.*;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;
	private final Codec<T> codec;

	private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) {
		this.defaultValue = defaultValue;
		this.codec = codec;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

	public T defaultValue() { return defaultValue.get(); }

	/** Null when the attachment is not saved. */
	public Codec<T> codec() { return codec; }

	public static class Builder<T> {
		private final Supplier<T> defaultValue;
		private Codec<T> codec;

		private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

		public Builder<T> serialize(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
	}
}
