// Stand-in for Minecraft 1.21.1's InteractionResultHolder: how an item use went, and the stack after it.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T getObject) {
	public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>("success", object); }

	public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>("consume", object); }

	public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>("pass", object); }

	public static <T> InteractionResultHolder<T> fail(T object) { return new InteractionResultHolder<>("fail", object); }
}
