// Stand-in for Minecraft 1.21.1's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	private Mth() {}

	public static float clamp(float value, float min, float max) { return Math.min(Math.max(value, min), max); }

	public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

	public static int floor(float value) { return (int) Math.floor(value); }

	public static int ceil(float value) { return (int) Math.ceil(value); }

	/**
	 * Exact here; the game's sin reads a lookup table.
	 */
	public static float sin(float value) { return (float) Math.sin(value); }

	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
