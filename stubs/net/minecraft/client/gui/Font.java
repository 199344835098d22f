// Stand-in for Minecraft 1.21.1's Font: a plain 8-pixel monospaced font.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.*;

public class Font {
	java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
	private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);

	public int width(String text) { return metrics.stringWidth(text); }
}
