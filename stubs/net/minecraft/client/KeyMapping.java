// Stand-in for Minecraft 1.21.1's KeyMapping: whether the key is held.
package net.minecraft.client;

public class KeyMapping {
	private boolean isDown;

	public boolean isDown() { return isDown; }

	public void setDown(boolean down) { isDown = down; }

	/** The stand-in queues no presses. */
	public boolean consumeClick() { return false; }
}
