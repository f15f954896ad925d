/*
 * A client-side, four-page panel that shows the latest collector snapshot from
 * ClientCollectorSyncState and lets the player send new settings to the server. The arrow keys
 * move between pages and wrap around at each end. Each frame, render reads the snapshot and hands
 * it to one page renderer, or shows a waiting message if no snapshot exists yet. On the settings
 * page, mouseClicked rebuilds the same 244 by 176 centred panel origin that render uses and
 * hit-tests the two drawn buttons. The screen keeps no mode or focus of its own, so a click
 * changes the display only after the server sends a new snapshot.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.network.ApplyCollectorSettingsPayload;
import net.bribetro.progressivedimensions.network.ClientCollectorSyncState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public final class CultivationTunerScreen extends Screen {
    /**
     * Page index from 0 to 3. floorMod keeps it in range, and render's default branch draws page
     * 3.
     */
    private int page = 0;

    public CultivationTunerScreen() {
        super(Component.literal("Cultivation Tuner"));
    }

    public static void open() {
        Minecraft.getInstance().setScreen(new CultivationTunerScreen());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 263 / 262 are the left / right arrow keys
        if (keyCode == 263) page = Math.floorMod(page - 1, 4);
        // floorMod wraps in both directions: left from page 0 gives floorMod(-1, 4) = 3, and right
        // from page 3 gives 0. Every key, arrows included, still goes to super, so Escape and the
        // screen's other default key handling keep working.
        if (keyCode == 262) page = Math.floorMod(page + 1, 4);
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int left = (width - 244) / 2;
        int top = (height - 176) / 2;
        ClientCollectorSyncState.Snapshot s = ClientCollectorSyncState.get();
        // The buttons respond only when they are actually drawn: a snapshot exists and the
        // settings page is showing.
        if (s != null && page == 3) {
            // Hit areas match the buttons drawn in renderSettings
            if (inside(mouseX, mouseY, left + 14, top + 87, 88, 18)) {
                // Mode steps through 0 to 3 and wraps, so 3 becomes 0 (Balanced). Only a request
                // is sent; the local snapshot stays the same until the server syncs.
                PacketDistributor.sendToServer(new ApplyCollectorSettingsPayload(s.pos(), (s.mode() + 1) % 4, s.focus()));
                return true;
            }
            if (inside(mouseX, mouseY, left + 122, top + 87, 88, 18)) {
                // Focus steps through 0 to 2 and wraps, matching the three names in focusName.
                PacketDistributor.sendToServer(new ApplyCollectorSettingsPayload(s.pos(), s.mode(), (s.focus() + 1) % 3));
                return true;
            }
        }
        // Clicks outside the buttons, or on other pages, go to the default handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private boolean inside(double mx, double my, int x, int y, int w, int h) {
        // The box is half-open, so the right and bottom edges fall outside it: an 88-wide button
        // covers x through x + 87.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop comes first and the panel after super.render, so the panel is painted over
        // anything super draws.
        renderBackdrop(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);
        int left = (width - 244) / 2;
        int top = (height - 176) / 2;
        int right = left + 244;
        int bottom = top + 176;
        graphics.fillGradient(left, top, right, bottom, 0xF0121724, 0xF01B2234);
        graphics.fill(left + 3, top + 3, right - 3, bottom - 3, 0xF022344A);
        graphics.drawCenteredString(font, title, width / 2, top + 8, 0xE8F0FF);
        graphics.drawCenteredString(font, Component.literal("Page " + (page + 1) + "/4"), width / 2, top + 22, 0xBBD8FF);
        ClientCollectorSyncState.Snapshot s = ClientCollectorSyncState.get();
        if (s == null) {
            graphics.drawCenteredString(font, Component.literal("Waiting for server sync..."), width / 2, top + 68, 0xFFEBA3);
            graphics.drawCenteredString(font, Component.literal("Use the tuner near a collector."), width / 2, top + 84, 0xD7C4FF);
            // Queued draws are flushed before the early return, just as at the end of the normal
            // path.
            graphics.flush();
            return;
        }
        // Every page starts at left + 14, top + 38, below the title at top + 8 and the page line
        // at top + 22.
        switch (page) {
            case 0 -> renderOverview(graphics, left + 14, top + 38, s);
            case 1 -> renderProgress(graphics, left + 14, top + 38, s);
            case 2 -> renderRoute(graphics, left + 14, top + 38, s);
            default -> renderSettings(graphics, left + 14, top + 38, s);
        }
        graphics.flush();
    }

    private void renderBackdrop(GuiGraphics graphics) {
        graphics.fillGradient(0, 0, width, height, 0xCC070B12, 0xD0101722);
        graphics.fill(0, 0, width, 18, 0x22000000);
        graphics.fill(0, height - 18, width, height, 0x22000000);
    }

    private void renderOverview(GuiGraphics g, int x, int y, ClientCollectorSyncState.Snapshot s) {
        g.drawString(font, "Synchronized Collector Overview", x, y, 0xF6F2FF, true);
        y += 15;
        g.drawString(font, "Stage: " + stageName(s.stage()), x, y, stageColor(s.stage()), false);
        y += 12;
        g.drawString(font, "Collector Pos: " + s.pos().toShortString(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Progress: " + s.progress(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Cycles: " + s.cycles(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Infusion: " + s.infusion(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Growbeds: " + s.growbeds(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Relays: " + s.relays(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Route open: " + (s.routeOpen() ? "yes" : "no"), x, y, s.routeOpen() ? 0x9BFFBC : 0xFF9090, false);
    }

    private void renderProgress(GuiGraphics g, int x, int y, ClientCollectorSyncState.Snapshot s) {
        g.drawString(font, "Line State", x, y, 0xF6F2FF, true);
        y += 15;
        g.drawString(font, "Mode: " + modeName(s.mode()), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Focus: " + focusName(s.focus()), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Nearby plants: " + s.plants(), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Fluid linked: " + (s.fluid() ? "yes" : "no"), x, y, s.fluid() ? 0x9BFFBC : 0xFF9090, false);
        y += 12;
        g.drawString(font, "Chests linked: " + s.chests(), x, y, 0xFFFFFF, false);
        y += 16;
        // Weighted sum capped at 100. For example, 4 growbeds, 2 relays, fluid linked, infusion 1
        // and 2 chests give 40 + 16 + 18 + 8 + 12 = 94.
        int score = Math.min(100, s.growbeds() * 10 + s.relays() * 8 + (s.fluid() ? 18 : 0) + s.infusion() * 8 + s.chests() * 6);
        // 80 or more shows green, 50 to 79 yellow, and below 50 red.
        g.drawString(font, "Automation score: " + score + "%", x, y, score >= 80 ? 0x9BFFBC : score >= 50 ? 0xFFEBA3 : 0xFF9090, false);
    }

    private void renderRoute(GuiGraphics g, int x, int y, ClientCollectorSyncState.Snapshot s) {
        g.drawString(font, "Route / Forge Flow", x, y, 0xF6F2FF, true);
        y += 15;
        g.drawString(font, "1. Unlock hidden route with matching relic.", x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "2. Defeat the route miniboss and claim its crest.", x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "3. Use the Relic Forge in the route room.", x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "4. Convert theme loot into advanced stage gear.", x, y, 0xFFFFFF, false);
        y += 16;
        g.drawString(font, "Detected route status: " + (s.routeOpen() ? "OPEN" : "SEALED"), x, y, s.routeOpen() ? 0x9BFFBC : 0xFF9090, false);
    }

    private void renderSettings(GuiGraphics g, int x, int y, ClientCollectorSyncState.Snapshot s) {
        g.drawString(font, "Network-synced Settings", x, y, 0xF6F2FF, true);
        y += 15;
        g.drawString(font, "Current Mode: " + modeName(s.mode()), x, y, 0xFFFFFF, false);
        y += 12;
        g.drawString(font, "Current Focus: " + focusName(s.focus()), x, y, 0xFFFFFF, false);
        y += 22;
        // These positions are the hit areas that mouseClicked tests.
        drawButton(g, x, y, 88, 18, "Cycle Mode");
        drawButton(g, x + 108, y, 88, 18, "Cycle Focus");
        y += 28;
        g.drawString(font, "Mode controls throughput pattern.", x, y, 0xD7C4FF, false);
        y += 12;
        g.drawString(font, "Focus prioritizes harvest / synthesis / keys.", x, y, 0xD7C4FF, false);
    }

    private void drawButton(GuiGraphics g, int x, int y, int w, int h, String label) {
        g.fill(x, y, x + w, y + h, 0xCC304A68);
        // The label is centred horizontally and drawn 5 pixels below the top of the 18-pixel-high
        // button.
        g.drawCenteredString(font, Component.literal(label), x + w / 2, y + 5, 0xF3F7FF);
    }

    /**
     * Only stages 1 to 3 have names; 0 and any other value show as Unknown.
     */
    private String stageName(int stage) {
        return switch (stage) {
            case 1 -> "Lumen";
            case 2 -> "Ember";
            case 3 -> "Frost";
            default -> "Unknown";
        };
    }

    /**
     * The same stage values choose the colour, and unknown stages get a neutral grey-blue.
     */
    private int stageColor(int stage) {
        return switch (stage) {
            case 1 -> 0xB4F2FF;
            case 2 -> 0xFFB26B;
            case 3 -> 0xA7D7FF;
            default -> 0xD0D8E8;
        };
    }

    /**
     * Mode 0, and any value outside 1 to 3, shows as Balanced.
     */
    private String modeName(int mode) {
        return switch (mode) {
            case 1 -> "Bloom";
            case 2 -> "Fragment";
            case 3 -> "Keysmith";
            default -> "Balanced";
        };
    }

    /**
     * Focus 0, and any value outside 1 to 2, shows as Harvest.
     */
    private String focusName(int focus) {
        return switch (focus) {
            case 1 -> "Synthesis";
            case 2 -> "Keys";
            default -> "Harvest";
        };
    }
}
