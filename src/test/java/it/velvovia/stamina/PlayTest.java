/*
 * Plays whole scenarios through Play and Game and compares the server's StaminaData and the
 * client's ClientStaminaData against numbers traced from the default config. The scenarios cover
 * the costs of sprinting, swimming, jumps, attacks, breaking and bows, and regeneration while
 * resting or sneaking. They also cover armour weight, exhausted mode and its reserve, water,
 * pouches, brewed potions, enchantments, game modes, riding, death, relogs and sync packets. Each
 * test starts from a fresh Game that has already rested 20 ticks.
 */
package it.velvovia.stamina;

import static it.velvovia.stamina.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import it.velvovia.stamina.client.ClientStaminaData;
import it.velvovia.stamina.common.data.StaminaData;
import it.velvovia.stamina.common.registry.ModAttachments;
import it.velvovia.stamina.common.registry.ModEffects;
import it.velvovia.stamina.common.registry.ModEnchantments;
import it.velvovia.stamina.common.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import standin.Game;

class PlayTest {
	@Test
	void sprintAndSwimDrainWhileRestAndSneakingRegenerate() {
		final Game game = game();
		sprint(game, 100);
		// Sprinting drains 0.1 a tick: 100 ticks cost 10, and 50 sprinting ticks in water cost
		// another 5.
		assertEquals(90.0F, stamina(game), 0.01F);
		game.setInWater(true);
		sprint(game, 50);
		game.setInWater(false);
		assertEquals(85.0F, stamina(game), 0.01F);
		// Ten ticks with only the first flag set, then ten resting ticks, add 8 to 85, so both
		// regenerate at 0.4 a tick.
		game.ticks(10, true, false, false);
		rest(game, 10);
		assertEquals(93.0F, stamina(game), 0.01F);
		// Five sneaking ticks add 4: 0.8 a tick, twice the resting rate.
		game.ticks(5, false, false, true);
		assertEquals(97.0F, stamina(game), 0.01F);
	}

	@Test
	void armourWeighsByDefenseAndToughnessAndAnythingElseWeighsOne() {
		final Game game = game();
		game.wear(new ItemStack(Items.DIAMOND_CHESTPLATE));
		game.wear(new ItemStack(Items.CARVED_PUMPKIN));
		// 8 * 0.35 + 2 * 0.25 + 1 = 4.3
		sprint(game, 100);
		assertEquals(100.0F - 10.0F * 1.344F, stamina(game), 0.01F);
		// The same weight scales regeneration by 1 − 4.3 × 0.035 = 0.8495, so 10 rest ticks add
		// 3.398 instead of 4.
		rest(game, 10);
		assertEquals(100.0F - 13.44F + 4.0F * 0.8495F, stamina(game), 0.01F);
		assertEquals(4.3F, ClientStaminaData.armorWeight(), 0.01F);
	}

	@Test
	void exhaustedModeHurtsStopsMovementAndRefillsLateAndSlowly() {
		final Game game = game();
		// The pool of 100 is gone after 1000 sprint ticks. The other 150 take 15 from a reserve of
		// 50, leaving 35. At one health point per 10 reserve points, that costs 1 health.
		sprint(game, 1150);
		assertTrue(StaminaData.isExhaustedMode(game.player));
		assertEquals(35.0F, StaminaData.exhaustedStamina(game.player), 0.05F);
		assertEquals(19.0F, game.player.getHealth());
		// Spending all 50 reserve points costs 5 health in all, hence 15 below.
		while (!StaminaData.isFullyExhausted(game.player)) {
			sprint(game, 1);
		}
		assertTrue(ClientStaminaData.fullyExhausted());
		assertEquals(15.0F, game.player.getHealth());
		game.setInWater(true);
		// While fully exhausted, sprinting in water gives neither sprinting nor swimming.
		sprint(game, 1);
		assertFalse(game.player.isSprinting() || game.player.isSwimming());
		game.setInWater(false);
		// The reserve does not refill during these 38 resting ticks. In the next 10 it gains 0.16
		// a tick, 0.4 of the normal rate, while the pool stays at 0.
		rest(game, 38);
		assertEquals(0.0F, StaminaData.exhaustedStamina(game.player));
		rest(game, 10);
		assertEquals(0.16F * 10, StaminaData.exhaustedStamina(game.player), 0.01F);
		assertEquals(0.0F, stamina(game));
	}

	@Test
	void aCostBeyondThePoolPaysTheRestFromTheReserve() {
		final Game game = game();
		// 970 ticks leave 3 in the pool. The 7-point jump takes those 3 plus 4 from the reserve of
		// 50, leaving 46.
		sprint(game, 970);
		jump(game);
		assertEquals(0.0F, stamina(game));
		assertEquals(46.0F, StaminaData.exhaustedStamina(game.player), 0.01F);
	}

	@Test
	void jumpCostsAndIsUndoneWhenFullyExhausted() {
		final Game game = game();
		jump(game);
		assertEquals(0.42D, game.player.getDeltaMovement().y);
		// 100 − 7 + 0.4: the jump costs 7 and its tick regenerates 0.4.
		assertEquals(93.4F, stamina(game), 0.01F);
		exhaust(game);
		// Calling jumpFromGround directly while fully exhausted zeroes the upward motion and shows
		// the warning.
		game.player.jumpFromGround();
		assertEquals(0.0D, game.player.getDeltaMovement().y);
		assertEquals("You are too exhausted!", game.minecraft.gui.overlayMessages.get(0).getString());
	}

	@Test
	void attackCostsAndIsCancelledWhenFullyExhausted() {
		final Game game = game();
		assertTrue(game.attack());
		// An attack costs 10 and deals 1 damage to the target at 20 health. Once exhausted, the
		// attack leaves the target's health unchanged.
		assertEquals(90.0F, stamina(game), 0.01F);
		assertEquals(19.0F, game.target.getHealth());
		exhaust(game);
		game.player.attack(game.target);
		assertEquals(19.0F, game.target.getHealth());
	}

	@Test
	void breakingCostsAndIsCancelledWhenFullyExhausted() {
		final Game game = game();
		assertTrue(game.breakBlock());
		// Breaking a block costs 2.
		assertEquals(98.0F, stamina(game), 0.01F);
		exhaust(game);
		assertFalse(game.breakBlock());
	}

	@Test
	void bowCostsByDrawAndHoldAndFiresNothingWhenFullyExhausted() {
		final Game game = game();
		assertNotNull(game.bow(10));
		// A 10-tick draw fires and costs 5, half of the full-draw shot's 10. The pool was full, so
		// regeneration during the draw is lost to the cap.
		assertEquals(95.0F, stamina(game), 0.01F);
		// Two ticks of draw fire nothing and cost nothing, and both ticks regenerate 0.4.
		assertNull(game.bow(2));
		assertEquals(95.0F + 0.4F * 2, stamina(game), 0.01F);
		// Twenty rest ticks bring the pool back to 100 before the long draw.
		rest(game, 20);
		game.bow(40);
		// 21 ticks held at full draw, then the full-draw shot
		assertEquals(100.0F - 21 * 0.25F - 10.0F, stamina(game), 0.01F);
		exhaust(game);
		assertNull(game.bow(20));
	}

	@Test
	void waterRestoresStaminaAndTheReserveButOtherPotionsDoNot() {
		final Game game = game();
		sprint(game, 500);
		game.drink(Potions.WATER);
		// 50 after sprinting, plus 32 drinking ticks at 0.4 (12.8), plus the water's 30.
		assertEquals(50.0F + 32 * 0.4F + 30.0F, stamina(game), 0.05F);
		// The awkward potion adds nothing itself; its drinking ticks only regenerate up to the
		// cap, as after the one-tick sprint below.
		game.drink(Potions.AWKWARD);
		assertEquals(100.0F, stamina(game), 0.05F);
		sprint(game, 1);
		game.drink(Potions.AWKWARD);
		assertEquals(100.0F, stamina(game), 0.05F);
		exhaust(game);
		game.drink(Potions.WATER);
		// Once exhausted, the water's 30 go to the reserve at 0.4 of their size, which is 12.
		assertEquals(30.0F * 0.4F, StaminaData.exhaustedStamina(game.player), 0.01F);
	}

	@Test
	void pouchesHoldTheirDrinksAndRefillInWater() {
		final Game game = game();
		final ItemStack pouch = new ItemStack(ModItems.SMALL_WATER_POUCH.get());
		game.hold(pouch);
		sprint(game, 1000);
		for (int i = 0; i < 6; i++) {
			game.use();
		}
		// The small pouch holds 5 drinks. The sixth use finds the damage at its maximum and fails,
		// and 5 drinks of 30 plus drinking time refill the emptied pool to 100.
		assertEquals(5, pouch.getDamageValue());
		assertEquals(100.0F, stamina(game), 0.01F);
		sprint(game, 500);
		game.use();
		// The empty pouch fails, so the 50 left after 500 sprint ticks stay.
		assertEquals(50.0F, stamina(game), 0.05F);
		game.setInWater(true);
		game.use();
		assertEquals(0, pouch.getDamageValue());
		assertEquals(10, new ItemStack(ModItems.MEDIUM_WATER_POUCH.get()).getMaxDamage());
		assertEquals(15, new ItemStack(ModItems.LARGE_WATER_POUCH.get()).getMaxDamage());
	}

	@Test
	void brewedPotionsGiveTheirEffects() {
		final Game game = game();
		final ItemStack regeneration = host().brewing.mix(new ItemStack(Items.RABBIT_FOOT), PotionContents.createItemStack(Items.POTION, Potions.AWKWARD));
		final ItemStack infinite = host().brewing.mix(new ItemStack(Items.FIREWORK_ROCKET), regeneration);
		final ItemStack longer = host().brewing.mix(new ItemStack(Items.REDSTONE), regeneration);
		assertTrue(longer.get(net.minecraft.core.component.DataComponents.POTION_CONTENTS).is(ModEffects.LONG_STAMINA_REGENERATION_POTION));
		sprint(game, 500);
		game.hold(regeneration);
		game.use();
		float before = stamina(game);
		rest(game, 1);
		assertEquals(before + 1.6F, stamina(game), 0.01F);
		game.addEffect(ModEffects.STAMINA_REGENERATION, 1, 100);
		before = stamina(game);
		rest(game, 1);
		assertEquals(before + 6.4F, stamina(game), 0.01F);
		game.hold(infinite);
		game.use();
		// The firework-brewed potion fills the pool and keeps it full through a jump and 100
		// sprint ticks.
		assertEquals(100.0F, stamina(game));
		jump(game);
		sprint(game, 100);
		assertEquals(100.0F, stamina(game));
	}

	@Test
	void enchantmentsRaiseTheMaximumAndRegeneration() {
		final Game game = game();
		final ItemStack pumpkin = new ItemStack(Items.CARVED_PUMPKIN);
		final ItemStack boots = new ItemStack(Items.CARVED_PUMPKIN);
		pumpkin.enchant(host().enchantments.getHolder(ModEnchantments.STAMINA_CAPACITY).orElseThrow(), 3);
		boots.enchant(host().enchantments.getHolder(ModEnchantments.STAMINA_CAPACITY).orElseThrow(), 9);
		pumpkin.enchant(host().enchantments.getHolder(ModEnchantments.STAMINA_REGENERATION_SPEED).orElseThrow(), 6);
		game.wear(pumpkin);
		// The second pumpkin goes into armour slot 0, so its level IX capacity and its weight of 1
		// count too. That gives a maximum of 100 + 40 + 160 and a total weight of 2.
		game.player.setArmorSlot(0, boots);
		assertEquals(100.0F + 40.0F + 160.0F, StaminaData.maximum(game.player));
		sprint(game, 100);
		// Weight 2 gives a drain factor of 1.16 and a regeneration factor of 0.93. The level VI
		// regeneration enchantment, clamped to five, multiplies the rest gain by 1.25.
		rest(game, 10);
		// Two pumpkins weigh 2; six levels, clamped to five, give +25%.
		assertEquals(300.0F - 10.0F * 1.16F + 4.0F * 0.93F * 1.25F, stamina(game), 0.01F);
	}

	@Test
	void creativeAndSpectatorRefillAndRidingFreezes() {
		final Game game = game();
		for (final GameType mode : new GameType[] {GameType.CREATIVE, GameType.SPECTATOR}) {
			sprint(game, 100);
			game.setGameMode(mode);
			sprint(game, 100);
			// Creative and spectator refill the pool to 100 even while sprinting.
			assertEquals(100.0F, stamina(game));
			game.setGameMode(GameType.SURVIVAL);
		}
		for (final String vehicle : new String[] {"horse", "minecart"}) {
			sprint(game, 100);
			game.ride(vehicle);
			sprint(game, 100);
			jump(game);
			// While riding, neither the 100 sprint ticks nor the jump cost anything. After
			// dismounting, one sneaking tick adds 0.8.
			assertEquals(90.0F, stamina(game), 0.01F);
			game.ride(null);
			game.ticks(1, false, false, true);
			assertEquals(90.8F, stamina(game), 0.01F);
			// Thirty rest ticks refill the pool to 100, so the next vehicle starts from the same
			// numbers.
			rest(game, 30);
		}
	}

	@Test
	void deathRespawnAndDimensionChangeRefillOrReseed() {
		final Game game = game();
		sprint(game, 100);
		game.die();
		// Death refills the pool on the server and syncs 100 to the client.
		assertEquals(100.0F, stamina(game));
		assertEquals(100.0F, ClientStaminaData.current());
		game.respawn();
		assertEquals(0.0D, game.player.getX());
		sprint(game, 100);
		game.changeDimension();
		game.ticks(1, false, false, true);
		// The 90 left after sprinting survive the dimension change, and one sneaking tick adds
		// 0.8.
		assertEquals(90.8F, stamina(game), 0.01F);
	}

	@Test
	void savedStaminaAndReserveSurviveARelogAndTheRestResets() {
		final Game game = game();
		sprint(game, 1100);
		// 1100 sprint ticks empty the pool and leave a reserve of 40 in exhausted mode.
		final float reserve = StaminaData.exhaustedStamina(game.player);
		game.relog();
		assertEquals(0.0F, stamina(game));
		assertEquals(reserve, StaminaData.exhaustedStamina(game.player));
		assertTrue(StaminaData.isExhaustedMode(game.player));
		// The pool, the reserve and exhausted mode are saved across the relog, while REST_TICKS
		// starts again from 0.
		assertEquals(0, (int) game.player.getData(ModAttachments.REST_TICKS));
		assertEquals(0.0F, ClientStaminaData.current());
	}

	@Test
	void syncSendsTwentyBytesOnChangesOrEveryFortyTicksAndStartsTheBurst() {
		final Game game = game();
		final int sent = PacketDistributor.packetsSent;
		final int bytes = PacketDistributor.bytesSent;
		rest(game, 40);
		// Forty unchanged resting ticks send exactly one packet of 20 bytes.
		assertEquals(sent + 1, PacketDistributor.packetsSent);
		assertEquals(bytes + 20, PacketDistributor.bytesSent);
		jump(game);
		// The client holds the value from the jump's immediate sync, 0.4 below the server after
		// that tick's regeneration.
		assertEquals(stamina(game) - 0.4F, ClientStaminaData.current(), 0.01F);
		game.addEffect(ModEffects.STAMINA_REGENERATION, 0, 100);
		rest(game, 1);
		assertTrue(ClientStaminaData.boosted());
		assertEquals(19, ClientStaminaData.regenerationActivationTicks());
	}
}
