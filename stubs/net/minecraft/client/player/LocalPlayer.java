// Stand-in for Minecraft 1.21.1's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class LocalPlayer extends Player {
	/**
	 * Final and a plain Input here; the game assigns a KeyboardInput to this field.
	 */
	public final Input input = new Input();

	public LocalPlayer(Level level) { super(level); }
}
