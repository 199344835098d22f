// Stand-in for NeoForge 21.1's BlockEvent: only BreakEvent, whose cancel keeps the block.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
	public static class BreakEvent extends BlockEvent implements ICancellableEvent {
		private final Player player;

		public BreakEvent(Player player) { this.player = player; }

		public Player getPlayer() { return player; }
	}
}
