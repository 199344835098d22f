// Stand-in for Minecraft 1.21.1's CreativeModeTab; the host keeps each tab's contents.
package net.minecraft.world.item;

public final class CreativeModeTab {
}
