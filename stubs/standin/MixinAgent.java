// Part of the stand-in host: a Java agent that has the real Mixin library apply the mixin configs
// named in the mods' neoforge.mods.toml to the game's classes as they load, on the client side.
package standin;

import java.lang.instrument.*;
import java.security.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public final class MixinAgent {
	private MixinAgent() {}

	public static void premain(String arguments, Instrumentation instrumentation) { agentmain(arguments, instrumentation); }

	public static void agentmain(String arguments, Instrumentation instrumentation) {
		// The event bus logs through log4j's API, which without an implementation warns and then
		// prints to the console anyway; its simple logger does that without the warning.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		MixinBootstrap.init();
		// Without the side, the configs' client lists are skipped in silence.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (ModFile file : ModFile.all()) {
			file.list("mixins", "config").forEach(Mixins::addConfiguration);
		}
		IMixinTransformer transformer = MixinService.startTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (name == null || !name.startsWith("net/minecraft/")) {
					return null;
				}
				String className = name.replace('/', '.');
				return transformer.transformClassBytes(className, className, bytes);
			}
		});
	}
}
