/*
 * Replaces the vanilla boss bar for three boss types with a custom HUD bar. Both client event
 * handlers call resolveBoss, which finds the nearest supported boss the player can see. It caches
 * that boss's entity id per dimension and rescans at most once every 10 game ticks when the cached
 * boss stops qualifying. The progress handler cancels the vanilla bar whose text matches the boss,
 * and the post-render handler draws a layered bar, two item icons, a title, a phase line and hit
 * points, coloured by the boss's Style. The static cache fields are written only in resolveBoss.
 */
package net.bribetro.progressivedimensions.client;

import java.util.Comparator;
import java.util.Locale;

import net.bribetro.progressivedimensions.entity.EmberTyrantEntity;
import net.bribetro.progressivedimensions.entity.FrostWardenEntity;
import net.bribetro.progressivedimensions.entity.LumenGuardianEntity;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "progressive_dimensions", value = Dist.CLIENT)
public final class BossHudOverlay {
    /**
     * 182 is the width of the vanilla boss bar; the fillable track inside the one-pixel inset is
     * 180 pixels.
     */
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 12;
    /**
     * Used twice: as the half-size of the cube passed to the entity query, and squared (1600) as a
     * spherical distance limit in isValidBoss, which rejects entities in the cube's corners.
     */
    private static final int SEARCH_RADIUS = 40;
    private static final int MAX_VERTICAL_DISTANCE = 20;
    /**
     * -1 means no boss is cached, and resolveBoss then skips the entity lookup.
     */
    private static int cachedBossId = -1;
    /**
     * Game tick before which resolveBoss will not rescan; 0 lets the first call scan at once.
     */
    private static long nextSearchTick;
    /**
     * When the player's dimension key differs from this value, the id and timer are reset, because
     * ids cached in the old level do not apply to the new one.
     */
    private static String cachedDimension = "";

    private BossHudOverlay() {
    }

    @SubscribeEvent
    public static void onBossBarProgress(CustomizeGuiOverlayEvent.BossEventProgress event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.level == null || minecraft.options.hideGui) {
            return;
        }

        LivingEntity boss = resolveBoss(player);
        // Bars are hidden only for bosses that have a Style, which is the same condition
        // onRenderHud needs before it draws the replacement.
        if (boss == null || styleFor(boss) == null) {
            return;
        }

        String renderedName = event.getBossEvent().getName().getString();
        // Matching is by rendered text because the vanilla bar may show either the plain name or
        // the phase-two title. Any bar whose text equals either string is cancelled, even if it
        // belongs to another entity.
        if (renderedName.equals(boss.getDisplayName().getString()) || renderedName.equals(renderTitle(boss).getString())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.level == null || minecraft.options.hideGui) {
            return;
        }

        LivingEntity boss = resolveBoss(player);
        if (boss == null) {
            return;
        }
        Style style = styleFor(boss);
        if (style == null) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        // With a scaled width of 480, x is 144 and the bar spans 144 to 326.
        int x = screenWidth / 2 - 96;
        int y = 48;
        // Math.max keeps the divisor at 1 or more, so a zero max health cannot divide by zero. The
        // clamp holds the ratio in 0..1; for example, 150 of 300 gives 0.5.
        float ratio = Mth.clamp(boss.getHealth() / Math.max(1.0F, boss.getMaxHealth()), 0.0F, 1.0F);
        // A ratio of 0.5 fills floor(180 * 0.5) = 90 pixels of the 180-pixel track.
        int fillWidth = Math.max(0, Math.min(BAR_WIDTH - 2, Mth.floor((BAR_WIDTH - 2) * ratio)));
        boolean phaseTwo = isPhaseTwo(boss);

        // Each fill paints over the last, so this order builds back to front: panel, frame, style
        // border, dark track, health fill, highlight, then side accents.
        g.fill(x - 30, y - 14, x + BAR_WIDTH + 30, y + BAR_HEIGHT + 16, 0x6A09111B);
        g.fill(x - 3, y - 3, x + BAR_WIDTH + 3, y + BAR_HEIGHT + 3, 0xAA0B1624);
        g.fill(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, style.borderColor);
        g.fill(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, 0xE0121B29);
        g.fill(x + 1, y + 1, x + 1 + fillWidth, y + BAR_HEIGHT - 1, style.fillColor);
        // The highlight is a 4-pixel strip along the top of the fill, 8 pixels shorter than it. It
        // disappears once the fill is under 8 pixels.
        g.fill(x + 1, y + 1, x + 1 + Math.max(0, fillWidth - 8), y + 5, style.highlightColor);
        g.fill(x - 9, y + 1, x - 5, y + BAR_HEIGHT - 1, style.accentColor);
        g.fill(x + BAR_WIDTH + 5, y + 1, x + BAR_WIDTH + 9, y + BAR_HEIGHT - 1, style.accentColor);
        g.renderItem(style.leftIcon.copy(), x - 28, y - 4);
        g.renderItem(style.rightIcon.copy(), x + BAR_WIDTH + 12, y - 4);

        Component title = renderTitle(boss);
        Component detail = phaseTwo
            ? Component.translatable("hud.progressive_dimensions.boss_phase_two")
            : Component.translatable("hud.progressive_dimensions.boss_phase_one");
        g.drawCenteredString(minecraft.font, title, x + BAR_WIDTH / 2, y - 12, 0xF2F7FF);
        g.drawCenteredString(minecraft.font, detail, x + BAR_WIDTH / 2, y + 15, style.textColor);
        // %.0f rounds to whole numbers, so 12.5 health prints as 13.
        String hpText = String.format(Locale.ROOT, "%.0f / %.0f HP", boss.getHealth(), boss.getMaxHealth());
        // The text's right edge is aligned with the bar's right edge.
        g.drawString(minecraft.font, hpText, x + BAR_WIDTH - minecraft.font.width(hpText), y + 15, 0xDDE8FF, false);
    }

    private static LivingEntity resolveBoss(LocalPlayer player) {
        if (player.level() == null) {
            return null;
        }

        String dimensionKey = player.level().dimension().location().toString();
        if (!dimensionKey.equals(cachedDimension)) {
            cachedDimension = dimensionKey;
            cachedBossId = -1;
            nextSearchTick = 0L;
        }

        // A cached boss that still passes isValidBoss is returned without any scan.
        Entity cachedEntity = cachedBossId >= 0 ? player.level().getEntity(cachedBossId) : null;
        LivingEntity cached = cachedEntity instanceof LivingEntity living ? living : null;
        if (isValidBoss(player, cached)) {
            return cached;
        }

        long gameTime = player.level().getGameTime();
        // Between scans a lost boss yields null, so the HUD disappears for up to 10 ticks.
        if (gameTime < nextSearchTick) {
            return null;
        }
        nextSearchTick = gameTime + 10L;

        // The query keeps supported types inside the cube, the filter applies the full validity
        // rules, and the smallest squared distance wins.
        LivingEntity nearest = player.level()
            .getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(SEARCH_RADIUS), BossHudOverlay::isSupportedBoss)
            .stream()
            .filter(boss -> isValidBoss(player, boss))
            .min(Comparator.comparingDouble(player::distanceToSqr))
            .orElse(null);
        // A failed scan stores -1, so the next calls wait for the timer instead of looking up a
        // stale id.
        cachedBossId = nearest != null ? nearest.getId() : -1;
        return nearest;
    }

    /**
     * Line of sight counts in either direction. The vertical gap is capped at 20 on its own,
     * separate from the radius check.
     */
    private static boolean isValidBoss(LocalPlayer player, LivingEntity boss) {
        return boss != null
            && isSupportedBoss(boss)
            && boss.isAlive()
            && !boss.isRemoved()
            && player.distanceToSqr(boss) <= SEARCH_RADIUS * SEARCH_RADIUS
            && Math.abs(player.getY() - boss.getY()) <= MAX_VERTICAL_DISTANCE
            && (player.hasLineOfSight(boss) || boss.hasLineOfSight(player));
    }

    private static boolean isSupportedBoss(LivingEntity entity) {
        return entity instanceof LumenGuardianEntity
            || entity instanceof EmberTyrantEntity
            || entity instanceof FrostWardenEntity;
    }

    private static Component renderTitle(LivingEntity boss) {
        return isPhaseTwo(boss)
            ? Component.translatable("bossbar.progressive_dimensions.phase_two", boss.getDisplayName())
            : boss.getDisplayName();
    }

    /**
     * Any other entity type counts as phase one.
     */
    private static boolean isPhaseTwo(LivingEntity boss) {
        if (boss instanceof LumenGuardianEntity lumen) {
            return lumen.isPhaseTwo();
        }
        if (boss instanceof EmberTyrantEntity ember) {
            return ember.isPhaseTwo();
        }
        if (boss instanceof FrostWardenEntity frost) {
            return frost.isPhaseTwo();
        }
        return false;
    }

    /**
     * Returns null for unsupported entities. It builds a new Style and new icon stacks on every
     * call, which happens each frame while a boss is shown.
     */
    private static Style styleFor(LivingEntity boss) {
        if (boss instanceof LumenGuardianEntity) {
            return new Style(
                0xFF3D5F84,
                0xFF6DBBFF,
                0xFFE7F8FF,
                0xFFB9ECFF,
                0xFFBCEEFF,
                new ItemStack(ModItems.LUMEN_SIGIL.get()),
                new ItemStack(ModItems.RADIANT_CORE.get())
            );
        }
        if (boss instanceof EmberTyrantEntity) {
            return new Style(
                0xFF6C2A1A,
                0xFFFF7D4D,
                0xFFFFC18E,
                0xFFFFA56D,
                0xFFFFD8B8,
                new ItemStack(ModItems.EMBER_CORE.get()),
                new ItemStack(ModItems.EMBER_HEART.get())
            );
        }
        if (boss instanceof FrostWardenEntity) {
            return new Style(
                0xFF416C8C,
                0xFF8BD8FF,
                0xFFE8FBFF,
                0xFFC5F1FF,
                0xFFD8F6FF,
                new ItemStack(ModItems.FROST_SHARD.get()),
                new ItemStack(ModItems.FROST_CROWN.get())
            );
        }
        return null;
    }

    /**
     * Border, fill, highlight and accent colour the bar layers, textColor colours the phase line,
     * and the two icons are drawn on either side of the bar.
     */
    private record Style(
        int borderColor,
        int fillColor,
        int highlightColor,
        int textColor,
        int accentColor,
        ItemStack leftIcon,
        ItemStack rightIcon
    ) {
    }
}
