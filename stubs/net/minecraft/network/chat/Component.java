// Stand-in for Minecraft 1.21.1's Component: translatable text, read through the loaded lang file.
package net.minecraft.network.chat;

public interface Component {
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }

	String getString();
}
