// Stand-in for Minecraft 1.21.1's LayeredDraw: only its Layer.
package net.minecraft.client.gui;

import net.minecraft.client.*;

public class LayeredDraw {
	@FunctionalInterface
	public interface Layer {
		void render(GuiGraphics graphics, DeltaTracker deltaTracker);
	}
}
