// Part of the stand-in host: starts the mods on the class path for a single-player client, as
// NeoForge does. It constructs each @Mod class with its own mod bus and container, routes every
// static @SubscribeEvent method of each @EventBusSubscriber class to the mod bus when its event is an
// IModBusEvent and to the game bus otherwise, posts the registration events, loads the mods' lang
// files, enchantment data and COMMON configs, and gathers the brewing mixes.
package standin;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.enchantment.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.brewing.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.*;

public final class Host {
	private static final Set<String> SCANNED = Set.of("Lnet/neoforged/fml/common/Mod;", "Lnet/neoforged/fml/common/EventBusSubscriber;");
	private static final Pattern ENCHANTMENT = Pattern.compile("data/([^/]+)/enchantment/([^/]+)\\.json");
	private static final Pattern LANG = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
	private static Host instance;

	public final Minecraft minecraft = new Minecraft();
	public final List<ModContainer> mods = new ArrayList<>();
	/** Each routed listener, as "Class.method -> mod bus" or "-> game bus". */
	public final List<String> listeners = new ArrayList<>();
	public final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
	public final RegistryAccess registryAccess = new RegistryAccess(BuiltInRegistries.ITEM, BuiltInRegistries.MOB_EFFECT,
			BuiltInRegistries.POTION, NeoForgeRegistries.ATTACHMENT_TYPES, enchantments);
	public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
	public final PotionBrewing brewing;
	private final Map<ModContainer, IEventBus> modBuses = new LinkedHashMap<>();
	private final Path gameDir;

	private Host(Path gameDir) throws IOException, ReflectiveOperationException {
		this.gameDir = gameDir;
		// The game's own entries are registered before any mod loads.
		List.of(Items.POTION, Potions.WATER);
		for (ModFile file : ModFile.all()) {
			List<Class<?>> annotated = new ArrayList<>();
			try (Stream<Path> paths = Files.walk(file.root())) {
				for (Path path : paths.sorted().toList()) {
					String name = file.root().relativize(path).toString();
					Matcher enchantment = ENCHANTMENT.matcher(name);
					if (name.endsWith(".class") && annotations(path).stream().anyMatch(SCANNED::contains)) {
						annotated.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Host.class.getClassLoader()));
					} else if (enchantment.matches()) {
						enchantments.register(ResourceLocation.fromNamespaceAndPath(enchantment.group(1), enchantment.group(2)), enchantment(path));
					} else if (LANG.matcher(name).matches()) {
						try (InputStream in = Files.newInputStream(path)) {
							Language.load(in);
						}
					}
				}
			}
			for (String modId : file.list("mods", "modId")) {
				load(modId, annotated);
			}
		}
		// RegisterEvent is posted only for these four registries, in this order, whereas NeoForge
		// posts it once for every registry.
		for (Registry<?> registry : List.of(NeoForgeRegistries.ATTACHMENT_TYPES, BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.POTION, BuiltInRegistries.ITEM)) {
			postModBus(new RegisterEvent(registry));
		}
		postModBus(new RegisterPayloadHandlersEvent());
		postModBus(new RegisterGuiLayersEvent(minecraft.gui.layers));
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
			tabs.put(tab, postModBus(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
		}
		loadConfigs();
		PotionBrewing.Builder mixes = new PotionBrewing.Builder();
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(mixes));
		brewing = mixes.build();
	}

	/** Starts once; the game's registries and the mods' static state live as long as the process. */
	public static Host start(Path gameDir) {
		if (instance == null) {
			try {
				instance = new Host(gameDir);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	/** Reads config/&lt;modid&gt;-common.toml in the game folder, writing what is missing or out of range. */
	public void loadConfigs() {
		for (ModContainer mod : mods) {
			for (ModConfig config : mod.getConfigs()) {
				Path file = gameDir.resolve("config").resolve(config.getFileName());
				boolean existed = Files.exists(file);
				List<String> corrected = config.getSpec().load(file);
				if (!existed) {
					System.out.println("config: wrote the defaults to " + file);
				} else if (!corrected.isEmpty()) {
					System.out.println("config: " + file.getFileName() + ": " + corrected + " put back to the default");
				}
			}
		}
	}

	private void load(String modId, List<Class<?>> annotated) throws ReflectiveOperationException {
		ModContainer container = new ModContainer(modId);
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		mods.add(container);
		modBuses.put(container, modBus);
		for (Class<?> type : annotated) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(Dist.CLIENT)) {
				// The first public constructor is taken without checking how many there are,
				// whereas NeoForge refuses a mod class that does not have exactly one.
				Constructor<?> constructor = type.getConstructors()[0];
				Object[] arguments = new Object[constructor.getParameterCount()];
				for (int i = 0; i < arguments.length; i++) {
					Class<?> parameter = constructor.getParameterTypes()[i];
					// Any parameter that is neither IEventBus nor ModContainer is given
					// Dist.CLIENT, whereas NeoForge matches each parameter by its type and fails
					// on a type it does not support.
					arguments[i] = parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container : Dist.CLIENT;
				}
				constructor.newInstance(arguments);
			}
		}
		for (Class<?> type : annotated) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(Dist.CLIENT)) {
				continue;
			}
			for (Method method : type.getDeclaredMethods()) {
				SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
				// A non-static @SubscribeEvent method is skipped silently here, whereas the
				// NeoForge bus throws when a class is registered with an instance method among its
				// subscribers.
				if (subscribe != null && Modifier.isStatic(method.getModifiers())) {
					route(method, subscribe, modBus);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends Event> void route(Method method, SubscribeEvent subscribe, IEventBus modBus) {
		Class<T> event = (Class<T>) method.getParameterTypes()[0];
		boolean onModBus = IModBusEvent.class.isAssignableFrom(event);
		listeners.add(method.getDeclaringClass().getSimpleName() + "." + method.getName() + (onModBus ? " -> mod bus" : " -> game bus"));
		(onModBus ? modBus : NeoForge.EVENT_BUS).addListener(subscribe.priority(), subscribe.receiveCanceled(), event, posted -> {
			try {
				method.invoke(null, posted);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private <T extends Event> T postModBus(T event) {
		modBuses.values().forEach(bus -> bus.post(event));
		return event;
	}

	/** Reads the annotations of a class file without loading the class, as the loader's scan does. */
	private static Set<String> annotations(Path classFile) throws IOException {
		Set<String> found = new HashSet<>();
		new ClassReader(Files.readAllBytes(classFile)).accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				found.add(descriptor);
				return null;
			}
		}, ClassReader.SKIP_CODE);
		return found;
	}

	private static Enchantment enchantment(Path file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file)) {
			// Only description.translate and max_level are read here, whereas the game decodes the
			// whole enchantment definition and accepts any text component as the description.
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			return new Enchantment(Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
					json.get("max_level").getAsInt());
		}
	}
}
