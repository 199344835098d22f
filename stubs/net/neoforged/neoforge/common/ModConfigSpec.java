// Stand-in for NeoForge 21.1's ModConfigSpec: the keys a mod defines, and its TOML file read with
// night-config. A missing file is written with every key, its default and its comment; a value out
// of range or of the wrong type is put back to its default and the file corrected. Values read
// their defaults until the file is loaded.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig config;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = List.copyOf(values);
		values.forEach(value -> value.spec = this);
	}

	public List<ConfigValue<?>> getValues() { return values; }

	/** Returns the keys that were missing or corrected. */
	public List<String> load(Path file) {
		try {
			Files.createDirectories(file.getParent());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		CommentedFileConfig loaded = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
		loaded.load();
		List<String> corrected = new ArrayList<>();
		for (ConfigValue<?> value : values) {
			if (!value.validator.test(loaded.get(value.path))) {
				corrected.add(String.join(".", value.path));
				// Out-of-range numbers go back to the default here, while NeoForge clamps them to
				// the nearer bound.
				loaded.set(value.path, value.defaultValue);
			}
			loaded.setComment(value.path, value.comment);
		}
		loaded.save();
		config = loaded;
		return corrected;
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment = "";

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return add(new DoubleValue(key(name), defaultValue, range(min, max),
					o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(key(name), defaultValue, range(min, max),
					o -> o instanceof Integer n && n >= min && n <= max));
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(new BooleanValue(key(name), defaultValue, comment, o -> o instanceof Boolean));
		}

		public ModConfigSpec build() { return new ModConfigSpec(values); }

		private List<String> key(String name) {
			List<String> key = new ArrayList<>(path);
			key.add(name);
			return List.copyOf(key);
		}

		private String range(Object min, Object max) { return comment + "\nRange: " + min + " ~ " + max; }

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = "";
			return value;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private final Predicate<Object> validator;
		private final Function<Object, T> converter;
		private ModConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator, Function<Object, T> converter) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
			this.validator = validator;
			this.converter = converter;
		}

		public List<String> getPath() { return path; }

		@Override
		public T get() { return spec.config == null ? defaultValue : converter.apply(spec.config.get(path)); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(List<String> path, double defaultValue, String comment, Predicate<Object> validator) {
			super(path, defaultValue, comment, validator, o -> ((Number) o).doubleValue());
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, int defaultValue, String comment, Predicate<Object> validator) {
			super(path, defaultValue, comment, validator, o -> (Integer) o);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean defaultValue, String comment, Predicate<Object> validator) {
			super(path, defaultValue, comment, validator, o -> (Boolean) o);
		}
	}
}
