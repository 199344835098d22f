package it.velvovia.stamina;

import it.velvovia.stamina.common.data.StaminaData;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Game;
import standin.Host;

/**
 * The mod started once by the stand-in host in a temporary game folder, and a new world for each test.
 */
final class Play {
	static final Path DIR;

	static {
		try {
			DIR = Files.createTempDirectory("stamina");
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Play() {}

	static Host host() {
		return Host.start(DIR);
	}

	/**
	 * Rests a second first, so the client's message throttle from an earlier test has run out.
	 */
	static Game game() {
		final Game game = new Game(host());
		rest(game, 20);
		game.minecraft.gui.overlayMessages.clear();
		return game;
	}

	/**
	 * Writes the config file with these lines under [stamina] and reloads it; "" restores the defaults.
	 */
	static void config(final String lines) throws IOException {
		Files.writeString(DIR.resolve("config/stamina-common.toml"), "[stamina]\n" + lines);
		host().loadConfigs();
	}

	static float stamina(final Game game) {
		return StaminaData.current(game.player);
	}

	static void sprint(final Game game, final int ticks) {
		game.ticks(ticks, true, true, false);
	}

	static void rest(final Game game, final int ticks) {
		game.ticks(ticks, false, false, false);
	}

	static void jump(final Game game) {
		game.tick(false, false, true, false);
	}

	/**
	 * Jumps until the reserve is empty; each jump syncs at once, so the client knows it too.
	 */
	static void exhaust(final Game game) {
		while (!StaminaData.isFullyExhausted(game.player)) {
			jump(game);
		}
		game.minecraft.gui.overlayMessages.clear();
	}
}
