// Stand-in for Minecraft 1.21.1's Language: the loaded lang files' strings; an unknown key reads as itself.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	private Language() {}

	@SuppressWarnings("unchecked")
	public static void load(InputStream json) {
		STRINGS.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), Map.class));
	}

	public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
