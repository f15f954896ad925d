/*
 * Container screen for the relic forge menu that paints its panel, buttons and preview slots with
 * flat colour fills rather than a texture image. Each frame it reads previews, heat, instability
 * and counters from the menu. Clicks on its three drawn buttons become menu button ids 0, 1 and 2,
 * which are sent to the server. The click boxes in mouseClicked repeat the rectangles drawn in
 * renderBg by hand, so the two must be changed together.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.menu.RelicForgeMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class RelicForgeScreen extends AbstractContainerScreen<RelicForgeMenu> {

    public RelicForgeScreen(RelicForgeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The parent centres the panel using these sizes when it computes leftPos and topPos
        // during init, so they have to be set here in the constructor, before init runs.
        this.imageWidth = 176;
        this.imageHeight = 204;
        this.inventoryLabelY = 90;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // Later fills paint over earlier ones, so the call order sets the layering: first an outer
        // gradient, then a body inset by 3 pixels, then the section boxes.
        graphics.fillGradient(x, y, x + this.imageWidth, y + this.imageHeight, 0xF0141722, 0xF01B2030);
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + this.imageHeight - 3, 0xCC243149);

        graphics.fill(x + 18, y + 14, x + 108, y + 70, 0x99374255);
        graphics.fill(x + 112, y + 14, x + 166, y + 96, 0x99405066);
        graphics.fill(x + 14, y + 96, x + 162, y + 136, 0x66253548);
        graphics.fill(x + 14, y + 138, x + 162, y + 164, 0x66424D68);

        // These buttons are only painted here. The Forge or Locked label follows canCraftSelected,
        // but the click box still sends id 2 in both states.
        drawButton(graphics, x + 18, y + 74, 34, 16, "<");
        drawButton(graphics, x + 56, y + 74, 34, 16, ">");
        drawButton(graphics, x + 112, y + 72, 50, 18, this.menu.canCraftSelected() ? "Forge" : "Locked");

        // Previews are read from the menu every frame. An empty stack leaves a bare square.
        drawPreviewSlot(graphics, x + 118, y + 20, this.menu.previewRelic());
        drawPreviewSlot(graphics, x + 118, y + 42, this.menu.previewTrophy());
        drawPreviewSlot(graphics, x + 140, y + 20, this.menu.previewThemeLoot());
        drawPreviewSlot(graphics, x + 140, y + 42, this.menu.previewShard());
        drawPreviewSlot(graphics, x + 129, y + 64, this.menu.previewResult());

        // Heat is clamped to 0..100, then mapped onto the 148-pixel bar. For example, heat 45
        // gives (int)(148 × 0.45) = 66 pixels, and 130 clamps to the full 148.
        int heat = Math.max(0, Math.min(100, this.menu.forgeHeat()));
        int heatWidth = (int) (148 * (heat / 100.0F));
        graphics.fill(x + 14, y + 138, x + 14 + heatWidth, y + 164, 0xAA8CD7FF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Uses absolute screen coordinates with the same offsets and sizes as renderBg. Any mouse
        // button counts, and a click taken here never reaches slot handling.
        if (inside(mouseX, mouseY, this.leftPos + 18, this.topPos + 74, 34, 16)) {
            // Sends the id to the server, where the open menu's clickMenuButton receives it.
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            return true;
        }
        if (inside(mouseX, mouseY, this.leftPos + 56, this.topPos + 74, 34, 16)) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 1);
            return true;
        }
        if (inside(mouseX, mouseY, this.leftPos + 112, this.topPos + 72, 50, 18)) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 2);
            return true;
        }
        // Clicks outside all three buttons go to the normal slot and drag handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // renderLabels runs with the pose already moved to leftPos and topPos, so these
        // coordinates are relative to the panel.
        graphics.drawString(this.font, this.title, 8, 6, 0xF3F6FF, false);

        graphics.drawString(this.font, "Stage: " + this.menu.selectedStage(), 18, 98, stageColor(this.menu.selectedStage()), false);
        // The index is shown one-based and the total never goes below 1, so index 0 with no
        // recipes reads Recipe 1/1.
        graphics.drawString(this.font, "Recipe " + (this.menu.selectedIndex() + 1) + "/" + Math.max(1, this.menu.recipeCount()), 18, 110, 0xD6DEFF, false);
        graphics.drawString(this.font, "Family: " + this.menu.familyLabel(), 18, 122, 0xC4D8FF, false);

        // Instability of 3 or more switches the text to a warm warning colour.
        graphics.drawString(this.font, "Instability: " + this.menu.instability(), 18, 142, this.menu.instability() >= 3 ? 0xFFAE78 : 0xA4F0FF, false);
        graphics.drawString(this.font, "Forge heat: " + this.menu.forgeHeat() + "%", 18, 150, 0xDDEFFF, false);
        graphics.drawString(this.font, "Crafted: " + this.menu.craftCount(), 92, 150, 0xDDEFFF, false);
        graphics.drawString(this.font, this.menu.canCraftSelected() ? "Inputs aligned" : "Insert relic / trophy / loot / 8 shards", 18, 162,
            this.menu.canCraftSelected() ? 0x9AFFB5 : 0xFFC78E, false);

        graphics.drawString(this.font, "Preview synced to selected forge recipe.", 18, 174, 0xBFC9FF, false);
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xFFFFFF, false);
    }

    private boolean inside(double mx, double my, int x, int y, int w, int h) {
        // The box is half-open: the left and top edges count but the right and bottom do not, so a
        // 34-wide button at x 18 covers 18 through 51.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void drawButton(GuiGraphics g, int x, int y, int w, int h, String label) {
        g.fill(x, y, x + w, y + h, 0xCC35506F);
        // The text is centred on the button's middle and set 4 pixels below its top, which suits
        // the 16- and 18-pixel-tall buttons here.
        g.drawCenteredString(this.font, Component.literal(label), x + w / 2, y + 4, 0xFFFFFF);
    }

    private void drawPreviewSlot(GuiGraphics g, int x, int y, ItemStack stack) {
        // Draws an 18-pixel square with the item inset by 1 pixel. Decorations add the count and
        // durability overlay.
        g.fill(x, y, x + 18, y + 18, 0xAA223248);
        if (!stack.isEmpty()) {
            g.renderItem(stack, x + 1, y + 1);
            g.renderItemDecorations(this.font, stack, x + 1, y + 1);
        }
    }

    /**
     * Stages 1 to 3 each get their own colour. Any other value, including 0 or a negative, falls
     * back to a neutral grey.
     */
    private int stageColor(int stage) {
        return switch (stage) {
            case 1 -> 0xB4F2FF;
            case 2 -> 0xFFB26B;
            case 3 -> 0xA7D7FF;
            default -> 0xD0D8E8;
        };
    }
}
