// Stand-in for NeoForge 21.1's @EventBusSubscriber: the loader registers the class's static
// @SubscribeEvent methods, each on the bus its event type belongs to.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

	String modid() default "";
}
