/*
 * Checks the client side of exhaustion. Once the reserve is empty, the sprint key, jumps and
 * attacks are stopped on the client, and the action-bar warning is throttled. A rested player
 * sprints, jumps and attacks as usual. A static counter listens for LivingJumpEvent on the
 * NeoForge bus and is shared by all tests, so each test reads it before acting.
 */
package it.velvovia.stamina;

import static it.velvovia.stamina.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

import org.junit.jupiter.api.Test;

import standin.Game;

class ClientTest {
	private static int jumps;

	static {
		NeoForge.EVENT_BUS.addListener(LivingEvent.LivingJumpEvent.class, event -> jumps++);
	}

	@Test
	void theMixinKeepsTheSprintKeyFromSprintingWhileFullyExhausted() {
		final Game game = game();
		exhaust(game);
		final double x = game.player.getX();
		// Compare this step of 0.216 with the 0.28 that one sprinting tick gives in
		// everythingGoesThroughWhenNotExhausted.
		sprint(game, 1);
		// Walking pace: the server never heard of a sprint.
		assertEquals(x + 0.216D, game.player.getX(), 1.0E-6D);
		assertEquals(1, game.minecraft.gui.overlayMessages.size());
	}

	@Test
	void jumpAndAttackStopOnTheClientAndTheMessageShowsOncePerSecond() {
		final Game game = game();
		exhaust(game);
		final int before = jumps;
		jump(game);
		assertEquals(before, jumps);
		assertFalse(game.attack());
		// The blocked jump, the attack and 30 ticks of sprint give two messages under a
		// once-per-second throttle.
		sprint(game, 30);
		assertEquals(2, game.minecraft.gui.overlayMessages.size());
	}

	@Test
	void everythingGoesThroughWhenNotExhausted() {
		final Game game = game();
		final int before = jumps;
		jump(game);
		assertTrue(game.attack());
		sprint(game, 1);
		assertEquals(before + 1, jumps);
		assertTrue(game.player.isSprinting());
		assertEquals(0.28D, game.player.getX(), 1.0E-6D);
		assertTrue(game.minecraft.gui.overlayMessages.isEmpty());
	}
}
