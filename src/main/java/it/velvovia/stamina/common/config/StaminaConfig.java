/*
 * Declares the mod's stamina tunables with NeoForge's ModConfigSpec. A static initializer builds
 * every entry under one "stamina" section, each with a default, an allowed range and a comment
 * that is written into the config file, and it stores the finished spec in SPEC. The private
 * handle fields keep the built entries. The public static accessors read those entries on demand
 * and narrow doubles to float for callers, so they depend on SPEC having been registered and its
 * file loaded.
 */
package it.velvovia.stamina.common.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Pure static holder: it is final and has a private constructor, so nothing can instantiate or
 * extend it.
 */
public final class StaminaConfig
{
    /**
     * The finished spec holding every entry defined in the static block. It is assigned only after
     * all handles exist and the section is closed.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Handles to the built entries, kept private so callers go through the typed accessors below
     * instead of touching ModConfigSpec directly.
     */
    private static final ModConfigSpec.DoubleValue MAX_STAMINA;
    private static final ModConfigSpec.DoubleValue SPRINT_COST_PER_SECOND;
    private static final ModConfigSpec.DoubleValue SWIM_COST_PER_SECOND;
    private static final ModConfigSpec.DoubleValue JUMP_COST;
    private static final ModConfigSpec.DoubleValue ATTACK_COST;
    private static final ModConfigSpec.DoubleValue BOW_FULL_DRAW_COST;
    private static final ModConfigSpec.DoubleValue BOW_HOLD_COST_PER_SECOND;
    private static final ModConfigSpec.DoubleValue BLOCK_BREAK_COST;
    private static final ModConfigSpec.DoubleValue REGEN_PER_SECOND;
    private static final ModConfigSpec.IntValue REGEN_DELAY_TICKS;
    private static final ModConfigSpec.DoubleValue WATER_RECOVERY;
    private static final ModConfigSpec.DoubleValue ENCHANTMENT_STAMINA_BASE_BONUS;
    private static final ModConfigSpec.DoubleValue REGEN_ENCHANTMENT_PERCENT_PER_LEVEL;
    private static final ModConfigSpec.DoubleValue ARMOR_DEFENSE_WEIGHT;
    private static final ModConfigSpec.DoubleValue ARMOR_TOUGHNESS_WEIGHT;
    private static final ModConfigSpec.DoubleValue ARMOR_FALLBACK_WEIGHT;
    private static final ModConfigSpec.DoubleValue ARMOR_DRAIN_PER_WEIGHT;
    private static final ModConfigSpec.DoubleValue ARMOR_REGEN_PENALTY_PER_WEIGHT;
    private static final ModConfigSpec.DoubleValue REGEN_POTION_MULTIPLIER;
    private static final ModConfigSpec.BooleanValue SHIFT_VANILLA_HUD;

    /**
     * Entries for the reserve bar that opens once normal stamina is empty. They share the same
     * "stamina" section as the fields above.
     */
    private static final ModConfigSpec.DoubleValue EXHAUSTED_MODE_MAX;
    private static final ModConfigSpec.IntValue EXHAUSTED_DAMAGE_PER_POINTS;
    private static final ModConfigSpec.DoubleValue EXHAUSTED_DAMAGE_AMOUNT;
    private static final ModConfigSpec.DoubleValue EXHAUSTED_REGEN_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue SNEAK_REGEN_MULTIPLIER;
    /**
     * All handle fields and SPEC are static final, so each must be assigned exactly once here. The
     * order push, define entries, pop, build is what places every key inside the section.
     */
    static
    {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Nests the following keys under a "stamina" table in the config file, so the full path of
        // the first entry is stamina.maxStamina.
        builder.push("stamina");

        // The lower bound of 1 keeps the base maximum strictly positive, while the cost entries
        // below allow 0 to switch a cost off.
        MAX_STAMINA = builder
                .comment("Base maximum stamina points before armor enchantments.")
                .defineInRange("maxStamina", 100.0D, 1.0D, 100000.0D);
        SPRINT_COST_PER_SECOND = builder
                .comment("Base stamina consumed each second while sprinting.")
                .defineInRange("sprintCostPerSecond", 2.0D, 0.0D, 10000.0D);
        SWIM_COST_PER_SECOND = builder
                .comment("Base stamina consumed each second while fast-swimming.")
                .defineInRange("swimCostPerSecond", 2.0D, 0.0D, 10000.0D);
        JUMP_COST = builder
                .comment("Base stamina consumed for a jump.")
                .defineInRange("jumpCost", 7.0D, 0.0D, 10000.0D);
        ATTACK_COST = builder
                .comment("Base stamina consumed when attacking an entity with a melee attack.")
                .defineInRange("attackCost", 10.0D, 0.0D, 10000.0D);
        BOW_FULL_DRAW_COST = builder
                .comment("Stamina consumed by a fully drawn bow. Partial draws consume a linear fraction of this value; 20 ticks is full draw.")
                .defineInRange("bowFullDrawCost", 10.0D, 0.0D, 10000.0D);
        BOW_HOLD_COST_PER_SECOND = builder
                .comment("Stamina drained per second while a bow is held at full draw without releasing the shot.")
                .defineInRange("bowHoldCostPerSecond", 5.0D, 0.0D, 10000.0D);
        BLOCK_BREAK_COST = builder
                .comment("Fixed stamina consumed whenever a block is successfully broken, regardless of the held tool.")
                .defineInRange("blockBreakCost", 2.0D, 0.0D, 10000.0D);
        REGEN_PER_SECOND = builder
                .comment("Base stamina regenerated each second.")
                .defineInRange("regenPerSecond", 8.0D, 0.0D, 10000.0D);
        // This is an integer tick count bounded to 0..12000; at 20 ticks per second the upper
        // bound is 600 seconds.
        REGEN_DELAY_TICKS = builder
                .comment("Regeneration delay used only while the exhausted-mode reserve is recovering. Normal stamina loss begins regenerating immediately. 20 ticks = 1 second.")
                .defineInRange("regenDelayTicks", 40, 0, 12000);
        WATER_RECOVERY = builder
                .comment("Stamina restored by drinking a normal water bottle.")
                .defineInRange("waterRecovery", 30.0D, 0.0D, 100000.0D);
        ENCHANTMENT_STAMINA_BASE_BONUS = builder
                .comment("Level-I stamina bonus for Stamina Capacity. Each following level doubles it: 10, 20, 40, 80, 160 by default.")
                .defineInRange("enchantmentStaminaBaseBonus", 10.0D, 0.0D, 100000.0D);
        REGEN_ENCHANTMENT_PERCENT_PER_LEVEL = builder
                .comment("Additional regeneration multiplier per total level of Stamina Regeneration Speed on equipped armor. 0.05 means +5% per level.")
                .defineInRange("regenerationEnchantmentPercentPerLevel", 0.05D, 0.0D, 10.0D);
        ARMOR_DEFENSE_WEIGHT = builder
                .comment("Armor-weight points added for each defense point.")
                .defineInRange("armorDefenseWeight", 0.35D, 0.0D, 100.0D);
        ARMOR_TOUGHNESS_WEIGHT = builder
                .comment("Armor-weight points added for each toughness point.")
                .defineInRange("armorToughnessWeight", 0.25D, 0.0D, 100.0D);
        ARMOR_FALLBACK_WEIGHT = builder
                .comment("Weight assigned to wearable armor-slot items that are not ArmorItem instances.")
                .defineInRange("armorFallbackWeight", 1.0D, 0.0D, 1000.0D);
        ARMOR_DRAIN_PER_WEIGHT = builder
                .comment("Extra stamina drain multiplier per armor-weight point.")
                .defineInRange("armorDrainPerWeight", 0.08D, 0.0D, 10.0D);
        ARMOR_REGEN_PENALTY_PER_WEIGHT = builder
                .comment("Regeneration penalty per armor-weight point.")
                .defineInRange("armorRegenPenaltyPerWeight", 0.035D, 0.0D, 1.0D);
        // The range starts at 1.0, so a stored 2.0 is still valid here and is only reinterpreted
        // by the accessor further down.
        REGEN_POTION_MULTIPLIER = builder
                .comment("Regeneration multiplier for each level of the stamina regeneration effect. Default is x4. Legacy config values left at the old default x2 are migrated to x4 at runtime.")
                .defineInRange("regenerationPotionMultiplier", 4.0D, 1.0D, 100.0D);
        // A plain boolean entry defined without a range. It defaults to true.
        SHIFT_VANILLA_HUD = builder
                .comment("If true, the stamina HUD shifts the vanilla health, food, armor, air and vehicle-health rows upward to make room for the stamina bar and its info box. Disable if another mod already repositions those rows, to avoid double-shifting.")
                .define("shiftVanillaHud", true);

        // Unlike most entries, the reserve capacity has both a lower bound of 1 and a modest upper
        // bound of 1000.
        EXHAUSTED_MODE_MAX = builder
                .comment("Capacity of the 'exhausted mode' reserve bar that opens once normal stamina runs out.")
                .defineInRange("exhaustedModeMax", 50.0D, 1.0D, 1000.0D);
        // This is an integer with a minimum of 1, so the configured step of consumed points is
        // always positive.
        EXHAUSTED_DAMAGE_PER_POINTS = builder
                .comment("How many cumulative points consumed from the exhausted-mode reserve cause damage.")
                .defineInRange("exhaustedDamagePerPoints", 10, 1, 1000);
        EXHAUSTED_DAMAGE_AMOUNT = builder
                .comment("Damage dealt every time exhaustedDamagePerPoints is crossed. 1.0 = half a heart.")
                .defineInRange("exhaustedDamageAmount", 1.0D, 0.0D, 20.0D);
        EXHAUSTED_REGEN_MULTIPLIER = builder
                .comment("Fraction of the normal regeneration speed used while recovering the exhausted-mode reserve. 0.4 = 40% speed.")
                .defineInRange("exhaustedRegenMultiplier", 0.4D, 0.01D, 1.0D);
        SNEAK_REGEN_MULTIPLIER = builder
                .comment("Regeneration multiplier applied while the player holds sneak (shift) and stands completely still. 2.0 = double speed.")
                .defineInRange("sneakRegenMultiplier", 2.0D, 1.0D, 100.0D);

        // Closes the section opened by push so that build sees balanced nesting.
        builder.pop();
        SPEC = builder.build();
    }

    private StaminaConfig()
    {
    }

    /**
     * Each accessor calls get() on its handle rather than caching the value in this class, so a
     * reloaded config is seen by the next call. Double entries are narrowed to float, for example
     * a default of 100.0D is returned as 100.0f.
     */
    public static float maxStamina() { return MAX_STAMINA.get().floatValue(); }
    public static float sprintCostPerSecond() { return SPRINT_COST_PER_SECOND.get().floatValue(); }
    public static float swimCostPerSecond() { return SWIM_COST_PER_SECOND.get().floatValue(); }
    public static float jumpCost() { return JUMP_COST.get().floatValue(); }
    public static float attackCost() { return ATTACK_COST.get().floatValue(); }
    public static float bowFullDrawCost() { return BOW_FULL_DRAW_COST.get().floatValue(); }
    public static float bowHoldCostPerSecond() { return BOW_HOLD_COST_PER_SECOND.get().floatValue(); }
    public static float blockBreakCost() { return BLOCK_BREAK_COST.get().floatValue(); }
    public static float regenPerSecond() { return REGEN_PER_SECOND.get().floatValue(); }
    /**
     * Integer entries are returned unboxed as int with no narrowing.
     */
    public static int regenDelayTicks() { return REGEN_DELAY_TICKS.get(); }
    public static float waterRecovery() { return WATER_RECOVERY.get().floatValue(); }
    public static float enchantmentStaminaBaseBonus() { return ENCHANTMENT_STAMINA_BASE_BONUS.get().floatValue(); }
    public static float regenerationEnchantmentPercentPerLevel() { return REGEN_ENCHANTMENT_PERCENT_PER_LEVEL.get().floatValue(); }
    public static float armorDefenseWeight() { return ARMOR_DEFENSE_WEIGHT.get().floatValue(); }
    public static float armorToughnessWeight() { return ARMOR_TOUGHNESS_WEIGHT.get().floatValue(); }
    public static float armorFallbackWeight() { return ARMOR_FALLBACK_WEIGHT.get().floatValue(); }
    public static float armorDrainPerWeight() { return ARMOR_DRAIN_PER_WEIGHT.get().floatValue(); }
    public static float armorRegenPenaltyPerWeight() { return ARMOR_REGEN_PENALTY_PER_WEIGHT.get().floatValue(); }
    /**
     * Returns the configured multiplier, except that any stored value within 0.0001 of 2.0 is
     * reported as 4.0. For example, 2.0 or 2.00005 both yield 4.0, while 3.0 yields 3.0 and 1.0
     * yields 1.0. A user therefore cannot obtain x2 from this accessor.
     */
    public static float regenerationPotionMultiplier()
    {
        // The comparison is done after narrowing to float, using a tolerance instead of an exact
        // equality test.
        float val = REGEN_POTION_MULTIPLIER.get().floatValue();
        // Se il valore e' ancora il vecchio default x2, lo promuoviamo al nuovo default x4.
        if (Math.abs(val - 2.0f) < 0.0001f)
        {
            return 4.0f;
        }
        return val;
    }
    /**
     * Boolean entries are returned as is.
     */
    public static boolean shiftVanillaHud() { return SHIFT_VANILLA_HUD.get(); }
    
    /**
     * Reserve-mode accessors follow the same read-on-call pattern. Their ranges mean
     * exhaustedRegenMultiplier is always in 0.01..1.0 and sneakRegenMultiplier is always at least
     * 1.0.
     */
    public static float exhaustedModeMax() { return EXHAUSTED_MODE_MAX.get().floatValue(); }
    public static int exhaustedDamagePerPoints() { return EXHAUSTED_DAMAGE_PER_POINTS.get(); }
    public static float exhaustedDamageAmount() { return EXHAUSTED_DAMAGE_AMOUNT.get().floatValue(); }
    public static float exhaustedRegenMultiplier() { return EXHAUSTED_REGEN_MULTIPLIER.get().floatValue(); }
    public static float sneakRegenMultiplier() { return SNEAK_REGEN_MULTIPLIER.get().floatValue(); }
}
