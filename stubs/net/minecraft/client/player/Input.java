// Stand-in for Minecraft 1.21.1's Input: the movement keys the local player acts on this tick.
package net.minecraft.client.player;

public class Input {
	public boolean jumping;
	public boolean shiftKeyDown;
}
