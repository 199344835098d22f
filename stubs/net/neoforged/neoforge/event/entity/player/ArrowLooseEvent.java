// Stand-in for NeoForge 21.1's ArrowLooseEvent: listeners may change the charge; a negative charge
// or a cancel fires no arrow.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public class ArrowLooseEvent extends PlayerEvent implements ICancellableEvent {
	private final ItemStack bow;
	private final boolean hasAmmo;
	private int charge;

	public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
		super(player);
		this.bow = bow;
		this.charge = charge;
		this.hasAmmo = hasAmmo;
	}

	public ItemStack getBow() { return bow; }

	public boolean hasAmmo() { return hasAmmo; }

	public int getCharge() { return charge; }

	public void setCharge(int charge) { this.charge = charge; }
}
