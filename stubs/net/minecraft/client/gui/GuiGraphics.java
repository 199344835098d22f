// Stand-in for Minecraft 1.21.1's GuiGraphics: draws into a java.awt image, each GUI pixel as
// SCALE by SCALE image pixels, sprites read from the mods' textures/gui/sprites.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.*;
import java.awt.image.*;
import java.io.*;
import java.util.*;
import javax.imageio.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class GuiGraphics {
	public static final int SCALE = 3;
	private static final Map<ResourceLocation, BufferedImage> SPRITES = new HashMap<>();

	private final BufferedImage image;
	private final Graphics2D graphics;
	private final int width;
	private final int height;
	private final PoseStack pose = new PoseStack();
	private float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

	public GuiGraphics(int width, int height) {
		this.width = width;
		this.height = height;
		image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
	}

	public BufferedImage image() { return image; }

	public int guiWidth() { return width; }

	public int guiHeight() { return height; }

	public PoseStack pose() { return pose; }

	public void setColor(float red, float green, float blue, float alpha) { color = new float[] {red, green, blue, alpha}; }

	public void fill(int x1, int y1, int x2, int y2, int argb) {
		Graphics2D g = transformed();
		g.setColor(new Color(argb, true));
		g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/** Both ends included. */
	public void hLine(int x1, int x2, int y, int argb) { fill(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, argb); }

	/** Both ends left out. */
	public void vLine(int x, int y1, int y2, int argb) { fill(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), argb); }

	public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
		// Vanilla honours a sprite's stretch, tile or nine-slice scaling here. This version always
		// stretches the whole sprite to the given size.
		blitSprite(sprite, width, height, 0, 0, x, y, width, height);
	}

	/** Draws the part at (u, v) of the sprite stretched to textureWidth by textureHeight, tinted by setColor. */
	public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int u, int v,
			int x, int y, int width, int height) {
		BufferedImage region = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = region.createGraphics();
		g.drawImage(SPRITES.computeIfAbsent(sprite, GuiGraphics::load), -u * SCALE, -v * SCALE, textureWidth * SCALE, textureHeight * SCALE, null);
		g.dispose();
		for (int py = 0; py < region.getHeight(); py++) {
			for (int px = 0; px < region.getWidth(); px++) {
				int argb = region.getRGB(px, py);
				region.setRGB(px, py, channel(argb, 24, 3) | channel(argb, 16, 0) | channel(argb, 8, 1) | channel(argb, 0, 2));
			}
		}
		transformed().drawImage(region, x, y, width, height, null);
	}

	public int drawString(Font font, Component text, int x, int y, int argb, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, argb, dropShadow);
	}

	/** A colour given without alpha is drawn opaque; the shadow is the colour at a quarter brightness, one pixel down and right. */
	public int drawString(Font font, String text, int x, int y, int argb, boolean dropShadow) {
		int opaque = (argb & 0xFC000000) == 0 ? argb | 0xFF000000 : argb;
		Graphics2D g = transformed();
		g.setFont(font.awt);
		if (dropShadow) {
			g.setColor(new Color((opaque & 0xFCFCFC) >> 2 | opaque & 0xFF000000, true));
			g.drawString(text, x + 1, y + 8);
		}
		g.setColor(new Color(opaque, true));
		g.drawString(text, x, y + 7);
		return x + font.width(text) + (dropShadow ? 1 : 0);
	}

	private int channel(int argb, int shift, int index) {
		return Math.round((argb >>> shift & 0xFF) * color[index]) << shift;
	}

	private Graphics2D transformed() {
		AffineTransform transform = AffineTransform.getScaleInstance(SCALE, SCALE);
		transform.concatenate(pose.last());
		graphics.setTransform(transform);
		return graphics;
	}

	/** A missing sprite shows as magenta and black squares. */
	private static BufferedImage load(ResourceLocation sprite) {
		String path = "assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
		try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
			if (in != null) {
				return ImageIO.read(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		BufferedImage missing = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		missing.setRGB(0, 0, 2, 2, new int[] {0xFFF800F8, 0xFF000000, 0xFF000000, 0xFFF800F8}, 0, 2);
		return missing;
	}
}
