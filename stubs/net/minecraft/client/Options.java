// Stand-in for Minecraft 1.21.1's Options.
package net.minecraft.client;

/**
 * Vanilla Options holds many more settings.
 */
public class Options {
	public final KeyMapping keySprint = new KeyMapping();
	public final KeyMapping keyJump = new KeyMapping();
	public final KeyMapping keyAttack = new KeyMapping();
	public boolean hideGui;
}
