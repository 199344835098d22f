// Stand-in for NeoForge 21.1's InputEvent: only the interaction key trigger.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.minecraft.world.*;
import net.neoforged.bus.api.*;

public abstract class InputEvent extends Event {
	/** Posted when the attack, use or pick key acts; cancelling stops the action. */
	public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
		private final KeyMapping keyMapping;
		private boolean swingHand = true;

		public InteractionKeyMappingTriggered(KeyMapping keyMapping, InteractionHand hand) {
			this.keyMapping = keyMapping;
		}

		public boolean isAttack() { return keyMapping == Minecraft.getInstance().options.keyAttack; }

		public void setSwingHand(boolean swingHand) { this.swingHand = swingHand; }
	}
}
