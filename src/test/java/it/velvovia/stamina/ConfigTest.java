/*
 * Checks that the common TOML config is read, repaired and shown on a screen. Each test writes
 * lines under [stamina] through Play.config, which rewrites the file and reloads the host's
 * configs. restoreDefaults writes an empty section after every test, so later tests and other
 * classes see the defaults again.
 */
package it.velvovia.stamina;

import static it.velvovia.stamina.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import it.velvovia.stamina.common.registry.ModEffects;

import java.io.IOException;
import java.nio.file.Files;

import net.neoforged.neoforge.client.gui.ConfigurationScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Game;
import standin.Main;

class ConfigTest {
	@AfterEach
	void restoreDefaults() throws IOException {
		config("");
	}

	@Test
	void aValueInTheFileChangesWhatAJumpCosts() throws IOException {
		config("jumpCost = 3.0");
		final Game game = game();
		jump(game);
		// 100 − 3 + 0.4: the jump's tick also regenerates 0.4. The default cost of 7 gives 93.4 in
		// the next test.
		assertEquals(97.4F, stamina(game), 0.01F);
	}

	@Test
	void valuesOutOfRangeOrOfTheWrongTypeFallBackToTheirDefaults() throws IOException {
		config("jumpCost = -5.0\nexhaustedDamagePerPoints = \"ten\"");
		final Game game = game();
		jump(game);
		// A negative cost falls back to 7, and the reloaded file is written back with the default
		// values and their comments.
		assertEquals(93.4F, stamina(game), 0.01F);
		final String file = Files.readString(DIR.resolve("config/stamina-common.toml"));
		assertTrue(file.contains("jumpCost = 7.0") && file.contains("exhaustedDamagePerPoints = 10"), file);
		assertTrue(file.contains("#Base stamina consumed for a jump."), file);
	}

	@Test
	void theOldPotionMultiplierOfTwoRegeneratesAsFour() throws IOException {
		config("regenerationPotionMultiplier = 2.0");
		final Game game = game();
		sprint(game, 100);
		game.addEffect(ModEffects.STAMINA_REGENERATION, 0, 100);
		// 100 sprint ticks leave 90, then one rest tick adds 1.6, four times the 0.4 of an
		// unboosted tick.
		rest(game, 1);
		assertEquals(90.0F + 1.6F, stamina(game), 0.01F);
	}

	@Test
	void theScreenMadeByTheRegisteredFactoryListsTheEntries() {
		final ConfigurationScreen screen = Main.screen(host().mods.get(0));
		assertEquals(25, screen.entries().size());
		assertTrue(screen.entries().contains("stamina-common.toml stamina.jumpCost = 7.0"));
	}
}
