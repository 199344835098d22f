// Stand-in for NeoForge 21.1's ModConfig: a registered spec and the file it lives in.
package net.neoforged.fml.config;

import java.util.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.*;

public final class ModConfig {
	private final Type type;
	private final ModConfigSpec spec;
	private final String fileName;

	public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
		this.type = type;
		this.spec = spec;
		fileName = container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
	}

	public Type getType() { return type; }

	public ModConfigSpec getSpec() { return spec; }

	public String getFileName() { return fileName; }

	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
