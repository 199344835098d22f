/*
 * Draws a stamina bar just above the experience bar through a GUI layer registered above it,
 * coloured and animated from the values in ClientStaminaData. While the bar is shown, the vanilla
 * experience-level number is cancelled and redrawn to the left of the bar. If the config allows,
 * the health, armour, food, vehicle-health and air rows are lifted 18 pixels by a pose push in the
 * Pre event that the matching Post event pops. Exhausted mode turns the bar into a red pulse with
 * veins, drawn both on the bar and over the hearts. All animation is computed from tick counters
 * alone, with no stored random state.
 */
package it.velvovia.stamina.client;

import it.velvovia.stamina.StaminaMod;
import it.velvovia.stamina.common.config.StaminaConfig;
import it.velvovia.stamina.common.data.StaminaData;

import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = StaminaMod.MOD_ID, value = Dist.CLIENT)
public final class StaminaHud {
    private static final ResourceLocation LAYER_ID = ResourceLocation.fromNamespaceAndPath(StaminaMod.MOD_ID, "stamina_bar");
    private static final ResourceLocation STAMINA_BACKGROUND = ResourceLocation.fromNamespaceAndPath(StaminaMod.MOD_ID, "hud/stamina_bar_background");
    private static final ResourceLocation STAMINA_PROGRESS = ResourceLocation.fromNamespaceAndPath(StaminaMod.MOD_ID, "hud/stamina_bar_progress");
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;
    private static final int HUD_SHIFT = 18;
    private static final int STAMINA_Y_OFFSET = 38;
    private static final int XP_Y_OFFSET = 29;
    private static final int VANILLA_HEALTH_ROW_Y_OFFSET = 39;
    private static final int VANILLA_HEALTH_ROW_X_OFFSET = 91;
    /**
     * Colours are ARGB. COLOR_VEIN alone has a zero alpha byte, so each use ORs a computed alpha
     * into its top byte.
     */
    private static final int COLOR_NORMAL = 0xff3b73d1;
    private static final int COLOR_INFINITE = 0xffffe600;
    private static final int COLOR_REGENERATION = 0xff00d9ff;
    private static final int COLOR_ELECTRIC = 0xff27cfff;
    private static final int COLOR_ELECTRIC_GLOW = 0xffb8f4ff;
    private static final int COLOR_EXHAUSTED_LOW = 0xff2a0404;
    private static final int COLOR_EXHAUSTED_HIGH = 0xffd21414;
    private static final int COLOR_VEIN = 0x8a0000;
    /**
     * A 24-pixel box placed at x + 79 is centred on the bar's midpoint, x + 91.
     */
    private static final int INFO_BOX_WIDTH = 24;
    private static final int INFO_BOX_HEIGHT = 8;
    private static final int INFO_BOX_GAP = 6;
    private static final int INFO_BOX_VERTICAL_GAP = 0;
    private static final int OUTLINE = 0xff0a0f14;
    private static final int PANEL_FILL = 0xe60e1721;
    private static final int PANEL_HIGHLIGHT = 0xff314152;
    private static final int PANEL_SHADOW = 0xff081018;

    private StaminaHud() {}

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // Registering above EXPERIENCE_BAR draws the stamina bar after the vanilla experience bar;
        // render still applies the visibility gate itself.
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_BAR, LAYER_ID, StaminaHud::render);
    }

    @SubscribeEvent
    public static void shiftVanillaHudPre(RenderGuiLayerEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!shouldRenderStaminaHud(minecraft)) {
            return;
        }

        // This test comes before the config check, so the vanilla level number is hidden even when
        // shifting is off; renderExperienceLevelAtLeft draws it instead.
        if (event.getName().equals(VanillaGuiLayers.EXPERIENCE_LEVEL)) {
            event.setCanceled(true);
            return;
        }

        if (!StaminaConfig.shiftVanillaHud() || !isShiftedStatusLayer(event.getName())) {
            return;
        }

        // Pushed only for the five status layers when shifting is on; shiftVanillaHudPost tests
        // the same three conditions before popping.
        event.getGuiGraphics().pose().pushPose();
        event.getGuiGraphics().pose().translate(0.0F, -HUD_SHIFT, 0.0F);
    }

    @SubscribeEvent
    public static void shiftVanillaHudPost(RenderGuiLayerEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!shouldRenderStaminaHud(minecraft)) {
            return;
        }

        // Drawn before the pop below, so when shifting is on the veins get the same 18-pixel lift
        // as the hearts they overlay.
        if (event.getName().equals(VanillaGuiLayers.PLAYER_HEALTH) && ClientStaminaData.exhaustedMode()) {
            renderExhaustedHeartVeins(event.getGuiGraphics(), minecraft);
        }

        if (!StaminaConfig.shiftVanillaHud() || !isShiftedStatusLayer(event.getName())) {
            return;
        }

        event.getGuiGraphics().pose().popPose();
    }

    /**
     * Shared gate for render and both layer events, so hiding the GUI or a disabled player leaves
     * the vanilla layout untouched.
     */
    private static boolean shouldRenderStaminaHud(Minecraft minecraft) {
        return minecraft.player != null && !minecraft.options.hideGui && !StaminaData.isDisabled(minecraft.player);
    }

    private static boolean isShiftedStatusLayer(ResourceLocation layer) {
        return layer.equals(VanillaGuiLayers.PLAYER_HEALTH)
                || layer.equals(VanillaGuiLayers.ARMOR_LEVEL)
                || layer.equals(VanillaGuiLayers.FOOD_LEVEL)
                || layer.equals(VanillaGuiLayers.VEHICLE_HEALTH)
                || layer.equals(VanillaGuiLayers.AIR_LEVEL);
    }

    private static void renderExhaustedHeartVeins(GuiGraphics graphics, Minecraft minecraft) {
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }

        // Half the 182-pixel bar left of centre puts the veins at the hotbar's left edge, where the
        // heart row starts.
        int x = graphics.guiWidth() / 2 - VANILLA_HEALTH_ROW_X_OFFSET;
        int y = graphics.guiHeight() - VANILLA_HEALTH_ROW_Y_OFFSET;
        // One mark per heart that holds health, a half heart included: 7 health gives ceil(3.5) =
        // 4 marks, 8 pixels apart.
        int fullCount = Mth.ceil(player.getHealth() / 2.0F);
        // Pulse uses world game time at 0.4 rad per tick, about 16 ticks per cycle, and maps to an
        // alpha of 90 to 220.
        float pulse = (Mth.sin(player.level().getGameTime() * 0.4F) + 1.0F) / 2.0F;
        int alpha = Mth.floor(Mth.lerp(pulse, 90.0F, 220.0F));
        int veinColor = (alpha << 24) | COLOR_VEIN;

        for (int i = 0; i < fullCount; i++) {
            int hx = x + i * 8;
            graphics.fill(hx + 2, y + 2, hx + 3, y + 3, veinColor);
            graphics.fill(hx + 3, y + 3, hx + 4, y + 4, veinColor);
            graphics.fill(hx + 4, y + 4, hx + 5, y + 6, veinColor);
            graphics.fill(hx + 5, y + 3, hx + 6, y + 4, veinColor);
        }
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!shouldRenderStaminaHud(minecraft)) {
            return;
        }

        // Centres the bar: on a 427-pixel-wide GUI, x = (427 - 182) / 2 = 122 by integer division.
        // The bar sits 38 pixels above the bottom and the level row 29 above it.
        int x = (graphics.guiWidth() - BAR_WIDTH) / 2;
        int staminaY = graphics.guiHeight() - STAMINA_Y_OFFSET;
        int xpY = graphics.guiHeight() - XP_Y_OFFSET;
        int ticks = minecraft.gui.getGuiTicks();
        boolean exhaustedMode = ClientStaminaData.exhaustedMode();
        float shownCurrent = exhaustedMode ? ClientStaminaData.exhaustedStamina() : ClientStaminaData.current();
        float shownMaximum = exhaustedMode ? Math.max(1.0F, StaminaConfig.exhaustedModeMax()) : Math.max(1.0F, ClientStaminaData.maximum());
        // Infinite stamina outside exhausted mode pins the bar full. Otherwise 45 of 100 gives
        // 0.45, clamped to 0..1, and shownMaximum is at least 1, so the division never divides by
        // zero.
        float fraction = !exhaustedMode && ClientStaminaData.infinite() ? 1.0F : Mth.clamp(shownCurrent / shownMaximum, 0.0F, 1.0F);
        int color = exhaustedMode ? exhaustedPulseColor(ticks) : barColor();

        renderStaminaBar(graphics, x, staminaY, fraction, color);
        // The box rests directly on the bar because the vertical gap is 0. x + 91 is passed as the
        // connector anchor.
        int infoBoxX = x + 79;
        int infoBoxY = staminaY - INFO_BOX_HEIGHT - INFO_BOX_VERTICAL_GAP;
        renderStaminaInfoBox(graphics, minecraft, infoBoxX, infoBoxY, x + VANILLA_HEALTH_ROW_X_OFFSET, staminaY, shownCurrent, shownMaximum, exhaustedMode);
        renderExperienceLevelAtLeft(graphics, minecraft, x, xpY);
        // Exhausted veins win over infinite sparks, which win over boost lightning. The burst
        // plays only while the 20-tick activation countdown runs, and random lightning follows it.
        if (exhaustedMode) {
            renderExhaustedVeins(graphics, x, staminaY, ticks);
        } else if (ClientStaminaData.infinite()) {
            renderInfiniteSparks(graphics, x, staminaY, ticks);
        } else if (ClientStaminaData.boosted()) {
            if (ClientStaminaData.regenerationActivationTicks() > 0) {
                renderRegenerationActivationBurst(graphics, x, staminaY, ticks);
            } else {
                renderRandomRegenerationLightning(graphics, x, staminaY, ticks);
            }
        }

        if (ClientStaminaData.armorWeight() > 0.0F) {
            // Locale.ROOT keeps a dot as the decimal separator whatever the system locale; the
            // text sits 6 pixels right of the bar and 12 below its top.
            String value = String.format(Locale.ROOT, "%.1f", ClientStaminaData.armorWeight());
            MutableComponent weight = Component.translatable("hud.stamina.armor_weight", value);
            graphics.drawString(minecraft.font, weight, x + BAR_WIDTH + 6, staminaY + 12, 0xd0d0d0, true);
        }
    }

    private static void renderStaminaBar(GuiGraphics graphics, int x, int y, float fraction, int color) {
        graphics.blitSprite(STAMINA_BACKGROUND, x, y, BAR_WIDTH, BAR_HEIGHT);
        // Scales by BAR_WIDTH + 1 = 183, then clamps to 182. So 0.45 gives floor(82.35) = 82
        // pixels, a full bar gives 183 clamped to 182, and any fraction under 1/183 draws nothing.
        int progressWidth = Mth.floor(fraction * (BAR_WIDTH + 1));
        if (progressWidth <= 0) {
            return;
        }

        progressWidth = Math.min(BAR_WIDTH, progressWidth);
        // Splits the ARGB colour into 0..1 channels for setColor, which tints the progress sprite;
        // resetting to white afterwards keeps later draws untinted.
        float red = (color >>> 16 & 0xff) / 255.0F;
        float green = (color >>> 8 & 0xff) / 255.0F;
        float blue = (color & 0xff) / 255.0F;
        float alpha = (color >>> 24 & 0xff) / 255.0F;
        graphics.setColor(red, green, blue, alpha);
        // Drawing a 182x5 sprite region from u,v 0,0 at width progressWidth crops the sprite's
        // left part instead of stretching it.
        graphics.blitSprite(STAMINA_PROGRESS, BAR_WIDTH, BAR_HEIGHT, 0, 0, x, y, progressWidth, BAR_HEIGHT);
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void renderStaminaInfoBox(GuiGraphics graphics, Minecraft minecraft, int x, int y, int anchorX, int barY, float shownCurrent, float shownMaximum, boolean exhaustedMode) {
        // Outline, then a fill inset by one pixel, then a highlight on the top and left inner
        // edges and a shadow on the bottom and right give a bevelled panel.
        graphics.fill(x, y, x + INFO_BOX_WIDTH, y + INFO_BOX_HEIGHT, OUTLINE);
        graphics.fill(x + 1, y + 1, x + INFO_BOX_WIDTH - 1, y + INFO_BOX_HEIGHT - 1, PANEL_FILL);
        graphics.hLine(x + 1, x + INFO_BOX_WIDTH - 2, y + 1, PANEL_HIGHLIGHT);
        graphics.hLine(x + 1, x + INFO_BOX_WIDTH - 2, y + INFO_BOX_HEIGHT - 2, PANEL_SHADOW);
        graphics.vLine(x + 1, y + 1, y + INFO_BOX_HEIGHT - 2, PANEL_HIGHLIGHT);
        graphics.vLine(x + INFO_BOX_WIDTH - 2, y + 1, y + INFO_BOX_HEIGHT - 2, PANEL_SHADOW);

        // A three-pixel-wide outline column with a one-pixel fill core joins the box's bottom edge
        // to the bar's top at anchorX.
        int connectorLeft = anchorX - 1;
        int connectorRight = anchorX + 1;
        int connectorTop = y + INFO_BOX_HEIGHT - 1;
        int connectorBottom = barY;
        graphics.fill(connectorLeft, connectorTop, connectorRight + 1, connectorBottom + 1, OUTLINE);
        graphics.fill(anchorX, connectorTop, anchorX + 1, connectorBottom, PANEL_FILL);
        graphics.hLine(anchorX, anchorX, connectorTop, PANEL_HIGHLIGHT);

        // Rounds to nearest by adding 0.5 and flooring, so 45.5 shows as 46. In exhausted mode the
        // pair is exhausted stamina over the configured cap.
        int current = Mth.floor(shownCurrent + 0.5F);
        int maximum = Mth.floor(shownMaximum + 0.5F);
        String currentText = current + "/" + maximum;
        int mainColor = exhaustedMode ? 0xffff6b6b : ClientStaminaData.infinite() ? 0xffffe47a : 0xffeaf7ff;
        float scale = 0.45F;
        int textWidth = minecraft.font.width(currentText);
        float scaledWidth = textWidth * scale;
        // Centres the text after scaling to 0.45: a 30-pixel-wide string becomes 13.5 pixels,
        // giving tx = x + (24 - 13.5) / 2 = x + 5.25.
        float tx = x + ((INFO_BOX_WIDTH - scaledWidth) / 2.0F);
        float ty = y + 1.0F;
        graphics.pose().pushPose();
        graphics.pose().translate(tx, ty, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        graphics.drawString(minecraft.font, currentText, 0, 0, mainColor, false);
        graphics.pose().popPose();
    }

    private static void renderExperienceLevelAtLeft(GuiGraphics graphics, Minecraft minecraft, int barX, int barY) {
        int level = minecraft.player.experienceLevel;
        if (level <= 0) {
            return;
        }

        String text = Integer.toString(level);
        // Right-aligns the number so its right edge sits 5 pixels left of the bar, 2 pixels above
        // the level row.
        int textX = barX - minecraft.font.width(text) - 5;
        int textY = barY - 2;
        int shadow = 0xff000000;
        // Four black copies, each offset one pixel in a different direction, form an outline; the
        // green text is drawn last so it sits on top.
        graphics.drawString(minecraft.font, text, textX + 1, textY, shadow, false);
        graphics.drawString(minecraft.font, text, textX - 1, textY, shadow, false);
        graphics.drawString(minecraft.font, text, textX, textY + 1, shadow, false);
        graphics.drawString(minecraft.font, text, textX, textY - 1, shadow, false);
        graphics.drawString(minecraft.font, text, textX, textY, 0xff80ff20, false);
    }

    private static int barColor() {
        // Infinite is checked before boosted, so an infinite and boosted player gets the infinite
        // colour.
        if (ClientStaminaData.infinite()) {
            return COLOR_INFINITE;
        }
        if (ClientStaminaData.boosted()) {
            return COLOR_REGENERATION;
        }
        return COLOR_NORMAL;
    }

    private static int exhaustedPulseColor(int ticks) {
        // sin(ticks * 0.15) repeats about every 42 ticks. Lerping its 0..1 mapping gives
        // 0xff2a0404 at the low end and 0xffd21414 at the high end, the values of
        // COLOR_EXHAUSTED_LOW and COLOR_EXHAUSTED_HIGH.
        float pulse = (Mth.sin(ticks * 0.15F) + 1.0F) / 2.0F;
        int red = Mth.floor(Mth.lerp(pulse, 42.0F, 210.0F));
        int green = Mth.floor(Mth.lerp(pulse, 4.0F, 20.0F));
        int blue = Mth.floor(Mth.lerp(pulse, 4.0F, 20.0F));
        return 0xff000000 | red << 16 | green << 8 | blue;
    }

    private static void renderExhaustedVeins(GuiGraphics graphics, int x, int y, int ticks) {
        float pulse = (Mth.sin(ticks * 0.15F) + 1.0F) / 2.0F;
        int alpha = Mth.floor(Mth.lerp(pulse, 60.0F, 220.0F));
        int veinColor = alpha << 24 | COLOR_VEIN;

        for (int i = 0; i < 6; i++) {
            // Six one-pixel veins start 30 pixels apart from x + 12 and drift 0 to 9 pixels as
            // ticks advance, with i * 13 keeping them out of step. They cover rows y + 1 to y + 3
            // inside the 5-pixel bar.
            int veinX = x + 12 + i * 30 + Math.floorMod(ticks / 2 + i * 13, 10);
            graphics.fill(veinX, y + 1, veinX + 1, y + BAR_HEIGHT - 1, veinColor);
        }

        // True for two ticks out of every four, so the lines above and below the bar blink.
        if ((ticks & 3) < 2) {
            graphics.hLine(x - 1, x + BAR_WIDTH, y - 1, veinColor);
            graphics.hLine(x - 1, x + BAR_WIDTH, y + BAR_HEIGHT, veinColor);
        }
    }

    private static void renderRegenerationActivationBurst(GuiGraphics graphics, int x, int y, int ticks) {
        int remaining = ClientStaminaData.regenerationActivationTicks();
        // elapsed runs 0 to 19 because render calls this only while the countdown is above 0. The
        // pulse is 245 at elapsed 0 and 10 and 170 at elapsed 5, so the clamp to 0..255 never
        // changes it.
        int elapsed = 20 - remaining;
        int pulse = 170 + Math.abs(5 - Math.floorMod(elapsed, 10)) * 15;
        int electric = Mth.clamp(pulse, 0, 255) << 24 | COLOR_ELECTRIC & 0x00ffffff;
        int glow = 0x96b8f4ff;

        for (int i = 0; i < 4; i++) {
            // Four downward bolts above the bar, 43 pixels apart, each sliding up to 17 pixels
            // with ticks; odd-numbered bolts start one row higher.
            int zoneX = x + 8 + i * 43 + Math.floorMod(ticks * 3 + i * 17, 18);
            int top = y - 7 - (i & 1);
            drawLightningBolt(graphics, zoneX, top, electric, glow, true, 1);
        }

        for (int i = 0; i < 3; i++) {
            // Three upward bolts start just below the bar. With extraLength 1 they are 7 rows long
            // and reach row y - 1, crossing the bar.
            int zoneX = x + 23 + i * 55 + Math.floorMod(ticks * 2 + i * 11, 14);
            drawLightningBolt(graphics, zoneX, y + BAR_HEIGHT + 1, electric, glow, false, 1);
        }

        // The glow frame around the bar shows on even ticks only.
        if ((ticks & 1) == 0) {
            graphics.hLine(x - 2, x + BAR_WIDTH + 1, y - 2, glow);
            graphics.hLine(x - 2, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, glow);
        }
    }

    private static void renderRandomRegenerationLightning(GuiGraphics graphics, int x, int y, int ticks) {
        // Each of the 12 slots follows a 24-tick cycle, offset by 11 ticks per slot, and shows a
        // bolt only in phases 0 to 5, so a slot is lit for 6 of every 24 ticks.
        for (int slot = 0; slot < 12; slot++) {
            int shiftedTick = ticks + slot * 11;
            int phase = Math.floorMod(shiftedTick, 24);
            if (phase > 5) {
                continue;
            }

            int cycle = Math.floorDiv(shiftedTick, 24);
            // Position and direction come from an integer hash of slot and cycle number. A bolt
            // therefore stays put through its 6 visible ticks and moves to a new spot each cycle,
            // with no Random object or stored state.
            int seed = slot * 92821 + cycle * 68917;
            seed ^= seed >>> 11;
            seed *= 1103515245;

            // floorMod keeps the hash's sign out of the result, so boltX falls in x + 3 to x +
            // 178. Bit 7 chooses a downward bolt from y - 3 or an upward one from y + 7.
            int boltX = x + 3 + Math.floorMod(seed, BAR_WIDTH - 6);
            boolean downward = (seed >>> 7 & 1) == 0;
            int boltY = downward ? y - 3 : y + BAR_HEIGHT + 2;
            // Alpha fades from 245 at phase 0 to 85 at phase 5, so the 70 floor is never reached.
            // The glow runs 70 lower, and its floor of 45 only takes effect at phase 5, where 85 -
            // 70 = 15.
            int alpha = Math.max(70, 245 - phase * 32);
            int electric = alpha << 24 | COLOR_ELECTRIC & 0x00ffffff;
            int glow = Math.max(45, alpha - 70) << 24 | COLOR_ELECTRIC_GLOW & 0x00ffffff;
            drawLightningBolt(graphics, boltX, boltY, electric, glow, downward, 0);
        }
    }

    private static void drawLightningBolt(GuiGraphics graphics, int x, int y, int electric, int glow, boolean downward, int extraLength) {
        // Five rectangles form a zigzag: a 3-pixel glow cap, a vertical stem, a sideways step, a
        // second stem two pixels left, and a glow tail. direction mirrors every y offset for
        // upward bolts, and extraLength lengthens the first stem and shifts the rest down.
        int direction = downward ? 1 : -1;
        pixelRect(graphics, x - 1, y, x + 2, y + direction, glow);
        pixelRect(graphics, x, y + direction, x + 1, y + direction * (2 + extraLength), electric);
        pixelRect(graphics, x - 2, y + direction * (2 + extraLength), x + 1, y + direction * (3 + extraLength), electric);
        pixelRect(graphics, x - 2, y + direction * (3 + extraLength), x - 1, y + direction * (5 + extraLength), electric);
        pixelRect(graphics, x - 3, y + direction * (5 + extraLength), x, y + direction * (6 + extraLength), glow);
    }

    private static void pixelRect(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color) {
        // Normalises the corners because upward bolts pass y2 above y1; for example (y, y - 2)
        // becomes top y - 2, bottom y. Any zero-size rectangle is widened to one pixel, so fill
        // always draws something.
        int left = Math.min(x1, x2);
        int right = Math.max(x1, x2);
        int top = Math.min(y1, y2);
        int bottom = Math.max(y1, y2);
        graphics.fill(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom), color);
    }

    private static void renderInfiniteSparks(GuiGraphics graphics, int x, int y, int ticks) {
        // Eighteen sparks share an 18-tick cycle, offset 7 ticks each, and each is visible for
        // phases 0 to 10. Positions cover x - 5 to x + 186 and y - 6 to y + 10 around the bar, and
        // alpha drops from 255 to 65, so the 55 floor is never reached.
        for (int i = 0; i < 18; i++) {
            int animationTick = ticks + i * 7;
            int phase = Math.floorMod(animationTick, 18);
            if (phase > 10) {
                continue;
            }

            int cycle = Math.floorDiv(animationTick, 18);
            int seed = i * 734287 + cycle * 912931;
            seed ^= seed >>> 13;
            seed *= 1274126177;

            int px = x - 5 + Math.floorMod(seed, BAR_WIDTH + 10);
            int py = y - 6 + Math.floorMod(seed >>> 8, BAR_HEIGHT + 12);
            int alpha = Math.max(55, 255 - phase * 19);
            // Every third spark is white and the rest gold. For phases 0 to 4, two more fills
            // widen the dot into a 3-pixel cross.
            int rgb = i % 3 == 0 ? 0xffffff : 0xffd34a;
            int color = alpha << 24 | rgb;
            graphics.fill(px, py, px + 1, py + 1, color);
            if (phase <= 4) {
                graphics.fill(px - 1, py, px + 2, py + 1, color);
                graphics.fill(px, py - 1, px + 1, py + 2, color);
            }
        }
    }
}
