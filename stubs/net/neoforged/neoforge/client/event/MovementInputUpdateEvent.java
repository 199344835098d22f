// Stand-in for NeoForge 21.1's MovementInputUpdateEvent: the local player's movement keys for this
// tick, which listeners may change before they act.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.player.*;

public class MovementInputUpdateEvent extends PlayerEvent {
	private final Input input;

	public MovementInputUpdateEvent(Player player, Input input) {
		super(player);
		this.input = input;
	}

	public Input getInput() { return input; }
}
