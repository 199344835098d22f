// Stand-in for Minecraft 1.21.1's ArmorItem: the slot it goes in, its defense and toughness.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	private final Type type;
	private final int defense;
	private final float toughness;

	public ArmorItem(Type type, int defense, float toughness, Properties properties) {
		super(properties.stacksTo(1));
		this.type = type;
		this.defense = defense;
		this.toughness = toughness;
	}

	public Type getType() { return type; }

	public int getDefense() { return defense; }

	public float getToughness() { return toughness; }

	/** In the order of the armour slots, feet first. */
	public enum Type {
		BOOTS, LEGGINGS, CHESTPLATE, HELMET
	}
}
