// Stand-in for NeoForge 21.1's IConfigScreenFactory: the extension point the mods list opens a
// mod's config screen through.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.*;
import net.neoforged.fml.*;

@FunctionalInterface
public interface IConfigScreenFactory {
	Screen createScreen(ModContainer container, Screen modListScreen);
}
