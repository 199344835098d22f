// Stand-in for Minecraft 1.21.1's Player: game mode, experience level, action-bar messages and the
// melee attack.
package net.minecraft.world.entity.player;

import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public abstract class Player extends LivingEntity {
	public int experienceLevel;
	private GameType gameMode = GameType.SURVIVAL;

	protected Player(Level level) { super(level); }

	public GameType gameMode() { return gameMode; }

	public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

	public boolean isCreative() { return gameMode == GameType.CREATIVE; }

	public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

	/** In single player both sides' messages end on the one client's action bar. */
	public void displayClientMessage(Component message, boolean actionBar) {
		Minecraft.getInstance().gui.setOverlayMessage(message, false);
	}

	public void attack(Entity target) {
		if (!NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) {
			target.hurt(damageSources().generic(), 1.0F);
		}
	}
}
