// Stand-in for Minecraft 1.21.1's Minecraft: the one client, with its options, font, GUI and player.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.player.*;

public class Minecraft {
	private static Minecraft instance;

	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui;
	public LocalPlayer player;

	public Minecraft() {
		instance = this;
		gui = new Gui(this);
	}

	public static Minecraft getInstance() { return instance; }
}
