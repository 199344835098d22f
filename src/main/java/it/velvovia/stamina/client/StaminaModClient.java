package it.velvovia.stamina.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only entry point. Loaded only on the physical client thanks to the {@code dist} filter;
 * registering the config screen extension point here keeps client-only code off the server.
 */
@Mod(value = "stamina", dist = Dist.CLIENT)
public class StaminaModClient
{
    /**
     * Called reflectively by the mod loader.
     */
    @SuppressWarnings("unused")
    public StaminaModClient(ModContainer container)
    {
        // The cast fixes the constructor reference's target type to IConfigScreenFactory, the key
        // this extension point is looked up by.
        container.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) ConfigurationScreen::new);
    }
}
