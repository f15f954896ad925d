// Stand-in for Minecraft 1.21.1's GuiGraphics (host program, not rebuilt): records the strings, fills and items it is asked to draw, at their screen positions.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** Stand-in: every string drawn, in order. */
    public final List<Text> strings = new ArrayList<>();
    /** Stand-in: every filled rectangle drawn (plain fills have the same top and bottom colour), in order. */
    public final List<Fill> fills = new ArrayList<>();
    /** Stand-in: every item drawn, in order. */
    public final List<DrawnItem> items = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fillGradient(x1, y1, x2, y2, color, color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        Vector3f a = pose.transform(Math.min(x1, x2), Math.min(y1, y2), 0.0F);
        Vector3f b = pose.transform(Math.max(x1, x2), Math.max(y1, y2), 0.0F);
        fills.add(new Fill(Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), colorFrom, colorTo));
    }

    /** Draws the text with its left edge at x; answers the x just after it. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Vector3f at = pose.transform(x, y, 0.0F);
        strings.add(new Text(text, Math.round(at.x), Math.round(at.y), color, dropShadow));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        drawString(font, string, x - font.width(string) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            Vector3f at = pose.transform(x, y, 0.0F);
            items.add(new DrawnItem(stack.copy(), Math.round(at.x), Math.round(at.y)));
        }
    }

    /** The stack size in the slot's corner when it is not one. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (!stack.isEmpty() && stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF, true);
        }
    }

    /** Nothing is batched, so there is nothing to flush. */
    public void flush() {
    }

    /** Stand-in: the text of every string drawn, in order. */
    public List<String> texts() {
        return strings.stream().map(Text::text).toList();
    }

    public record Text(String text, int x, int y, int color, boolean shadow) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public record DrawnItem(ItemStack stack, int x, int y) {
    }
}
