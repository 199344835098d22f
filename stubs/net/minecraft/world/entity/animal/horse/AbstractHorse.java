// Stand-in for Minecraft 1.21.1's AbstractHorse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractHorse extends LivingEntity {
	/**
	 * Minecraft's constructor also takes an EntityType.
	 */
	protected AbstractHorse(Level level) { super(level); }
}
