// Stand-in for Minecraft 1.21.1's Enchantment: the parts of a data-driven definition the host reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.*;

public record Enchantment(Component description, int maxLevel) {
}
