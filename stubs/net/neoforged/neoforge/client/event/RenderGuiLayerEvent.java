// Stand-in for NeoForge 21.1's RenderGuiLayerEvent: posted around each HUD layer; a cancelled Pre
// skips the layer.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

/**
 * Unlike NeoForge, carries no partial tick or layer object, only graphics and id.
 */
public abstract class RenderGuiLayerEvent extends Event {
	private final GuiGraphics guiGraphics;
	private final ResourceLocation name;

	protected RenderGuiLayerEvent(GuiGraphics guiGraphics, ResourceLocation name) {
		this.guiGraphics = guiGraphics;
		this.name = name;
	}

	public GuiGraphics getGuiGraphics() { return guiGraphics; }

	public ResourceLocation getName() { return name; }

	public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
		public Pre(GuiGraphics guiGraphics, ResourceLocation name) { super(guiGraphics, name); }
	}

	public static class Post extends RenderGuiLayerEvent {
		public Post(GuiGraphics guiGraphics, ResourceLocation name) { super(guiGraphics, name); }
	}
}
