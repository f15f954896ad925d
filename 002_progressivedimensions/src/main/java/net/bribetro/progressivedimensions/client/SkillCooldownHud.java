/*
 * Draws a small top-left panel after the game HUD each frame, listing whichever of the main-hand
 * item and the four armor pieces are on item cooldown. Each entry shows the item's icon, a bar
 * filled by the remaining cooldown share, and its name. Nothing is drawn when there is no player,
 * the HUD is hidden, or no checked item is cooling. The bar colour puts six specific mod items
 * into two groups and gives all others a default.
 */
package net.bribetro.progressivedimensions.client;

import java.util.ArrayList;
import java.util.List;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "progressive_dimensions", value = Dist.CLIENT)
public final class SkillCooldownHud {
    private SkillCooldownHud() {
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.options.hideGui) {
            return;
        }

        List<ItemStack> stacks = new ArrayList<>();
        collectIfCooling(player, stacks, player.getMainHandItem());
        // The armor list is read from index 3, the helmet slot, down to 0, the boots, so entries
        // appear as hand, head, chest, legs, feet.
        collectIfCooling(player, stacks, player.getInventory().armor.get(3));
        collectIfCooling(player, stacks, player.getInventory().armor.get(2));
        collectIfCooling(player, stacks, player.getInventory().armor.get(1));
        collectIfCooling(player, stacks, player.getInventory().armor.get(0));

        if (stacks.isEmpty()) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        int x = 10;
        int y = 10;
        // The backdrop grows 20 pixels per entry below a 16-pixel header. With two items it spans
        // y 6 to 66.
        g.fill(x - 4, y - 4, x + 104, y + 16 + stacks.size() * 20, 0x88081118);
        g.drawString(mc.font, Component.literal("Relic Skill Cooldowns"), x, y, 0xE5F1FF, false);
        y += 16;

        for (ItemStack stack : stacks) {
            // The remaining share runs from 1 down to 0 and is scaled to at most 60 pixels, so 0.5
            // gives a 30-pixel bar. Passing 0 as the partial tick makes the bar move in whole-tick
            // steps.
            float pct = player.getCooldowns().getCooldownPercent(stack.getItem(), 0.0F);
            int bar = Math.max(0, Math.min(60, (int) (pct * 60.0F)));
            g.renderItem(stack, x, y);
            g.fill(x + 20, y + 2, x + 84, y + 12, 0xAA1D2A3B);
            g.fill(x + 20, y + 2, x + 20 + bar, y + 12, stageColor(stack.getItem()));
            g.drawString(mc.font, Component.literal(stack.getHoverName().getString()), x + 22, y + 14, 0xDDE7FF, false);
            y += 20;
        }
    }

    private static void collectIfCooling(LocalPlayer player, List<ItemStack> stacks, ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            // Cooldowns are tracked per item rather than per stack, so a one-count copy is enough
            // for drawing and leaves the inventory stack untouched.
            stacks.add(stack.copyWithCount(1));
        }
    }

    private static int stageColor(Item item) {
        // The first group of items gets a cyan bar, the second group an orange bar, and any other
        // item a default blue.
        if (item == ModItems.ARCHIVE_STAVE.get() || item == ModItems.GROVE_MANTLE.get() || item == ModItems.FORGED_HAMMER.get()) {
            return 0xCC7EE8FF;
        }
        if (item == ModItems.VAULT_BREAKER.get() || item == ModItems.HIVE_HOOD.get() || item == ModItems.CRUCIBLE_BLADE.get()) {
            return 0xCCFF9B59;
        }
        return 0xCC9CCEFF;
    }
}
