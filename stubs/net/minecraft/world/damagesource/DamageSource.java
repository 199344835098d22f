// Stand-in for Minecraft 1.21.1's DamageSource.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
