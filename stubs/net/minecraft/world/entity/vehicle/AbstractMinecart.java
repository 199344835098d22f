// Stand-in for Minecraft 1.21.1's AbstractMinecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractMinecart extends Entity {
	/**
	 * Minecraft's constructor also takes an EntityType.
	 */
	protected AbstractMinecart(Level level) { super(level); }
}
