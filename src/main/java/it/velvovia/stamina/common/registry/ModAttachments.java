/*
 * Declares the per-entity values the stamina logic keeps, as NeoForge attachment types in the
 * "stamina" namespace. Each has a default supplier that is read until a value is set. Only the
 * three entries built with a serialize codec are written when the entity is saved; the rest fall
 * back to their defaults after a reload. The holders are bound only once register has handed the
 * deferred register to the mod bus.
 */
package it.velvovia.stamina.common.registry;

import com.mojang.serialization.Codec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "stamina");

    /**
     * Saved with Codec.FLOAT, so it survives a reload, and it reads 1.0 before anything writes it.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> STAMINA_RATIO = ATTACHMENTS.register(
            "stamina_ratio",
            () -> AttachmentType.builder(() -> 1.0F)
                    .serialize(Codec.FLOAT)
                    .build()
    );

    /**
     * Built without serialize, like each entry below that lacks it, so it restarts at 0 after
     * loading.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> REST_TICKS = ATTACHMENTS.register(
            "rest_ticks",
            () -> AttachmentType.builder(() -> 0).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> EXHAUSTED = ATTACHMENTS.register(
            "exhausted",
            () -> AttachmentType.builder(() -> false)
                    .serialize(Codec.BOOL)
                    .build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> EXHAUSTED_STAMINA = ATTACHMENTS.register(
            "exhausted_stamina",
            () -> AttachmentType.builder(() -> 0.0F)
                    .serialize(Codec.FLOAT)
                    .build()
    );

    /**
     * Kept only in memory, starting at 0.0, and lost on reload.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> EXHAUSTED_DAMAGE_ACC = ATTACHMENTS.register(
            "exhausted_damage_accumulator",
            () -> AttachmentType.builder(() -> 0.0F).build()
    );

    /**
     * Starts at 0.0 and is not saved, so after a reload it holds 0.0 until written again.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Double>> LAST_X = ATTACHMENTS.register(
            "last_x",
            () -> AttachmentType.builder(() -> 0.0D).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Double>> LAST_Z = ATTACHMENTS.register(
            "last_z",
            () -> AttachmentType.builder(() -> 0.0D).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> MOVEMENT_INITIALIZED = ATTACHMENTS.register(
            "movement_initialized",
            () -> AttachmentType.builder(() -> false).build()
    );

    /**
     * Every LAST_SYNCED entry defaults to -1, a value no other default in this class takes. None
     * of them are saved, so they return to -1 on reload.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> LAST_SYNCED_RATIO = ATTACHMENTS.register(
            "last_synced_ratio",
            () -> AttachmentType.builder(() -> -1.0F).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> LAST_SYNCED_MAXIMUM = ATTACHMENTS.register(
            "last_synced_maximum",
            () -> AttachmentType.builder(() -> -1.0F).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> LAST_SYNCED_WEIGHT = ATTACHMENTS.register(
            "last_synced_weight",
            () -> AttachmentType.builder(() -> -1.0F).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> LAST_SYNCED_FLAGS = ATTACHMENTS.register(
            "last_synced_flags",
            () -> AttachmentType.builder(() -> -1).build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Float>> LAST_SYNCED_EXHAUSTED_STAMINA = ATTACHMENTS.register(
            "last_synced_exhausted_stamina",
            () -> AttachmentType.builder(() -> -1.0F).build()
    );

    /**
     * An int counter that starts at 0 and is not saved.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> SYNC_TIMER = ATTACHMENTS.register(
            "sync_timer",
            () -> AttachmentType.builder(() -> 0).build()
    );

    private ModAttachments() {}

    /**
     * Must receive the mod event bus during mod construction. Until then the holders above are
     * unbound, and calling get on them fails.
     */
    public static void register(IEventBus bus) {
        ATTACHMENTS.register(bus);
    }
}
