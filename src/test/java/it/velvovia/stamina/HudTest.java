/*
 * Renders the HUD into an image at a GUI size of 427 by 240 and reads pixels back. The tests check
 * the stamina bar's fill, where the health row sits with shiftVanillaHud on or off, where the
 * level number goes, and that nothing is drawn in creative or with the GUI hidden. Coordinates are
 * given in GUI units. pixel samples one image pixel inside each scaled cell, and has scans a GUI
 * rectangle pixel by pixel.
 */
package it.velvovia.stamina;

import static it.velvovia.stamina.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.IOException;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * The GUI is 427 by 240: the bar spans x 122 to 303 at y 202.
 */
class HudTest {
	@Test
	void halfStaminaFillsHalfTheBar() {
		final Game game = game();
		sprint(game, 500);
		final BufferedImage frame = frame(game);
		// 500 sprint ticks at 0.1 leave 50 of 100, so the fill ends near x 122 + 91. At +88 it is
		// filled; at +94 it is the dark background.
		assertEquals(0xFF3B73D1, pixel(frame, 122 + 88, 204));
		assertEquals(0xFF202428, pixel(frame, 122 + 94, 204));
	}

	@Test
	void theStatusRowsRiseWithShiftVanillaHudAndStayWithoutIt() throws IOException {
		final Game game = game();
		// Health icons sit at height − 39, and +1 lands in an icon's coloured inside. With
		// shiftVanillaHud the row is 18 higher; without it, the row stays in its vanilla place.
		assertEquals(0xFFE01010, pixel(frame(game), 123, 240 - 39 - 18 + 1));
		config("shiftVanillaHud = false");
		assertEquals(0xFFE01010, pixel(frame(game), 123, 240 - 39 + 1));
		config("");
	}

	@Test
	void theLevelNumberMovesLeftOfTheBar() {
		final Game game = game();
		game.player.experienceLevel = 5;
		rest(game, 1);
		final BufferedImage frame = frame(game);
		// The vanilla spot for the level number, centred over the bar, holds no green, but the
		// strip left of x 122 does.
		assertFalse(has(frame, 0xFF80FF20, 200, 195, 227, 215));
		assertTrue(has(frame, 0xFF80FF20, 100, 200, 122, 220));
	}

	@Test
	void nothingOfTheModIsDrawnInCreativeOrWithTheHudHidden() {
		final Game game = game();
		game.setGameMode(GameType.CREATIVE);
		rest(game, 1);
		// An untouched pixel of the image reads 0, so 0 means no layer drew at that point.
		assertEquals(0, pixel(frame(game), 124, 204));
		game.setGameMode(GameType.SURVIVAL);
		rest(game, 1);
		game.minecraft.options.hideGui = true;
		final BufferedImage hidden = frame(game);
		game.minecraft.options.hideGui = false;
		assertEquals(0, pixel(hidden, 124, 204));
		assertNotEquals(0, pixel(frame(game), 124, 204));
	}

	private static BufferedImage frame(final Game game) {
		final GuiGraphics graphics = new GuiGraphics(427, 240);
		game.minecraft.gui.render(graphics, DeltaTracker.ONE);
		return graphics.image();
	}

	private static int pixel(final BufferedImage frame, final int x, final int y) {
		// The +1 samples inside the SCALE-by-SCALE block rather than at its edge.
		return frame.getRGB(x * GuiGraphics.SCALE + 1, y * GuiGraphics.SCALE + 1);
	}

	private static boolean has(final BufferedImage frame, final int colour, final int x0, final int y0, final int x1, final int y1) {
		for (int y = y0 * GuiGraphics.SCALE; y < y1 * GuiGraphics.SCALE; y++) {
			for (int x = x0 * GuiGraphics.SCALE; x < x1 * GuiGraphics.SCALE; x++) {
				if (frame.getRGB(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}
