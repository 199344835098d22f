// Stand-in for NeoForge 21.1's ModContainer: a mod's configs and extension points.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
	private final String modId;
	private final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	/**
	 * NeoForge's ModContainer is abstract and built from an IModInfo, not an id.
	 */
	public ModContainer(String modId) { this.modId = modId; }

	public String getModId() { return modId; }

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, this)); }

	public List<ModConfig> getConfigs() { return configs; }

	public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }

	public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
