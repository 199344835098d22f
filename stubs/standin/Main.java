// Part of the stand-in host: the start command. Starts the mods on the class path as NeoForge does,
// prints what they registered, then plays the actions given as arguments in one world, printing
// after each the server's and the client's stamina and any action-bar message.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import javax.imageio.*;
import it.velvovia.stamina.client.*;
import it.velvovia.stamina.common.data.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;

public final class Main {
	private static final String USAGE = """
			actions: walk|sprint|swim|sneak|rest TICKS, jump, attack, break, bow TICKS, drink POTION,
			  pouch small|medium|large, fill, wear ITEM [ENCHANTMENT LEVEL]..., effect EFFECT AMPLIFIER SECONDS,
			  mode survival|creative|spectator, ride horse|minecart, dismount, die, respawn, relog, dimension,
			  level XP_LEVEL, brew POTION INGREDIENT, tab TAB, config, f1, hud FILE.png""";

	private Main() {}

	public static void main(String[] args) throws IOException {
		Host host = Host.start(Path.of(""));
		printRegistrations(host);
		Game game = new Game(host);
		Map<String, ItemStack> pouches = new HashMap<>();
		Deque<String> words = new ArrayDeque<>(List.of(args));
		while (!words.isEmpty()) {
			List<String> done = new ArrayList<>();
			String action = word(words, done);
			String extra = "";
			switch (action) {
				case "walk", "sprint", "sneak", "rest" -> game.ticks(number(words, done), action.equals("walk") || action.equals("sprint"),
						action.equals("sprint"), action.equals("sneak"));
				case "swim" -> {
					game.setInWater(true);
					game.ticks(number(words, done), true, true, false);
					game.setInWater(false);
				}
				case "jump" -> {
					game.tick(false, false, true, false);
					extra = "vertical velocity " + game.player.getDeltaMovement().y;
				}
				case "attack" -> extra = (game.attack() ? "attacked" : "attack cancelled") + ", target health " + game.target.getHealth();
				case "break" -> extra = game.breakBlock() ? "the block is broken" : "the block stays";
				case "bow" -> {
					Entity arrow = game.bow(number(words, done));
					extra = arrow == null ? "no arrow" : String.format(Locale.ROOT, "arrow shot at %.2f blocks a tick", arrow.getDeltaMovement().z);
				}
				case "drink" -> game.drink(holder(BuiltInRegistries.POTION, word(words, done)));
				case "pouch" -> {
					String id = "stamina:" + word(words, done) + "_water_pouch";
					game.hold(pouches.computeIfAbsent(id, key -> new ItemStack(holder(BuiltInRegistries.ITEM, key).value())));
					game.use();
					extra = drinks(game);
				}
				case "fill" -> {
					game.setInWater(true);
					game.use();
					game.setInWater(false);
					extra = drinks(game);
				}
				case "wear" -> {
					ItemStack stack = new ItemStack(holder(BuiltInRegistries.ITEM, word(words, done)).value());
					while (!words.isEmpty() && host.enchantments.getHolder(ResourceLocation.parse(words.peek())).isPresent()) {
						stack.enchant(holder(host.enchantments, word(words, done)), number(words, done));
					}
					game.wear(stack);
				}
				case "effect" -> game.addEffect(holder(BuiltInRegistries.MOB_EFFECT, word(words, done)), number(words, done), number(words, done) * 20);
				case "mode" -> game.setGameMode(GameType.valueOf(word(words, done).toUpperCase(Locale.ROOT)));
				case "ride" -> game.ride(word(words, done));
				case "dismount" -> game.ride(null);
				case "die" -> game.die();
				case "respawn" -> game.respawn();
				case "relog" -> extra = "saved " + game.relog();
				case "dimension" -> {
					game.changeDimension();
					extra = "now in " + game.level.dimension();
				}
				case "level" -> game.player.experienceLevel = game.localPlayer.experienceLevel = number(words, done);
				case "brew" -> {
					Holder<Potion> potion = holder(BuiltInRegistries.POTION, word(words, done));
					ItemStack ingredient = new ItemStack(holder(BuiltInRegistries.ITEM, word(words, done)).value());
					ItemStack brewed = host.brewing.mix(ingredient, PotionContents.createItemStack(Items.POTION, potion));
					extra = "brewed " + potionName(brewed.get(DataComponents.POTION_CONTENTS).potion());
				}
				case "tab" -> {
					ResourceLocation tab = ResourceLocation.parse(word(words, done));
					extra = host.tabs.entrySet().stream().filter(entry -> entry.getKey().location().equals(tab))
							.flatMap(entry -> entry.getValue().stream()).map(Main::itemName).collect(Collectors.joining(", "));
				}
				case "config" -> extra = String.join("\n  ", screen(host.mods.get(0)).entries());
				case "f1" -> game.minecraft.options.hideGui = !game.minecraft.options.hideGui;
				case "hud" -> {
					File file = new File(word(words, done));
					GuiGraphics graphics = new GuiGraphics(427, 240);
					graphics.fill(0, 0, 427, 240, 0xFF6F8FAF);
					game.minecraft.gui.render(graphics, DeltaTracker.ONE);
					ImageIO.write(graphics.image(), "png", file);
					extra = "wrote " + file;
				}
				default -> throw new IllegalArgumentException("Unknown action " + action + "\n" + USAGE);
			}
			System.out.println("> " + String.join(" ", done) + (extra.isEmpty() ? "" : "\n  " + extra));
			printState(game);
		}
		if (args.length == 0) {
			System.out.println(USAGE);
		}
	}

	/** The config screen, made as the mods list makes it: through the factory the mod registered. */
	public static ConfigurationScreen screen(ModContainer mod) {
		// A null parent screen is passed here, whereas the mods list passes itself as the parent.
		return (ConfigurationScreen) mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
	}

	private static void printRegistrations(Host host) {
		for (ModContainer mod : host.mods) {
			System.out.println("mod " + mod.getModId() + ": configs " + mod.getConfigs().stream().map(c -> c.getFileName() + " (" + c.getType() + ")").toList()
					+ ", config screen " + (mod.getCustomExtension(IConfigScreenFactory.class).isPresent() ? "registered" : "none"));
		}
		System.out.println("listeners:\n  " + String.join("\n  ", host.listeners));
		print("attachments", NeoForgeRegistries.ATTACHMENT_TYPES, type -> type.value().codec() != null ? "saved" : "");
		print("effects", BuiltInRegistries.MOB_EFFECT, effect -> Component.translatable("effect." + effect.getKey().location().namespace() + "." + effect.getKey().location().path()).getString());
		print("potions", BuiltInRegistries.POTION, Main::potionName);
		print("items", BuiltInRegistries.ITEM, item -> itemName(new ItemStack(item.value())) + ", " + item.value().getMaxDamage() + " drinks");
		print("enchantments", host.enchantments, enchantment -> enchantment.value().description().getString() + ", max level " + enchantment.value().maxLevel());
		System.out.println("payloads: " + PayloadRegistrar.CHANNELS.keySet());
		System.out.println("gui layers: " + host.minecraft.gui.layers.stream().map(layer -> layer.getKey().toString()).toList());
		host.tabs.forEach((tab, items) -> System.out.println("tab " + tab + ": " + items.stream().map(Main::itemName).toList()));
		System.out.println("brewing: " + host.brewing.mixes().stream().map(mix -> mix.from().getKey() + " + "
				+ BuiltInRegistries.ITEM.getKey(mix.ingredient()) + " -> " + mix.to().getKey()).toList());
	}

	private static <T> void print(String what, Registry<T> registry, Function<Holder<T>, String> describe) {
		System.out.println(what + ": " + registry.holders().stream().filter(h -> !h.getKey().location().namespace().equals("minecraft"))
				.map(h -> h.getKey() + " (" + describe.apply(h) + ")").toList());
	}

	private static void printState(Game game) {
		System.out.printf(Locale.ROOT, "  server %.1f/%.1f reserve %.1f health %.1f sprinting %s x %.2f | client %.1f/%.1f reserve %.1f infinite %s boosted %s exhausted %s%n",
				StaminaData.current(game.player), StaminaData.maximum(game.player), StaminaData.exhaustedStamina(game.player),
				game.player.getHealth(), game.player.isSprinting(), game.player.getX(), ClientStaminaData.current(), ClientStaminaData.maximum(), ClientStaminaData.exhaustedStamina(),
				ClientStaminaData.infinite(), ClientStaminaData.boosted(), ClientStaminaData.exhaustedMode());
		game.player.getActiveEffectsMap().forEach((effect, instance) ->
				System.out.println("  effect " + effect + " amplifier " + instance.getAmplifier() + ", " + instance.getDuration() + " ticks left"));
		game.minecraft.gui.overlayMessages.stream().collect(Collectors.groupingBy(Component::getString, java.util.LinkedHashMap::new, Collectors.counting()))
				.forEach((message, count) -> System.out.println("  message: " + message + (count > 1 ? " (x" + count + ")" : "")));
		game.minecraft.gui.overlayMessages.clear();
	}

	private static String drinks(Game game) {
		ItemStack pouch = game.player.getItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND);
		return (pouch.getMaxDamage() - pouch.getDamageValue()) + " of " + pouch.getMaxDamage() + " drinks left";
	}

	private static String itemName(ItemStack stack) { return Component.translatable(stack.getItem().getDescriptionId()).getString(); }

	private static String potionName(Holder<Potion> potion) { return Component.translatable(Potion.getName(potion, "item.minecraft.potion.effect.")).getString(); }

	private static <T> Holder<T> holder(Registry<T> registry, String id) {
		return registry.getHolder(ResourceLocation.parse(id)).orElseThrow(() -> new IllegalArgumentException("Unknown " + registry.key() + " " + id));
	}

	private static String word(Deque<String> words, List<String> done) {
		if (words.isEmpty()) {
			throw new IllegalArgumentException("Missing a word after " + done + "\n" + USAGE);
		}
		done.add(words.peek());
		return words.pop();
	}

	private static int number(Deque<String> words, List<String> done) { return Integer.parseInt(word(words, done)); }
}
