/*
 * Reads Apotheosis affix and gem data through reflection and turns it into the summon check and
 * status text for the Crucible Overlord. Every query calls init first, which resolves three
 * methods once. When the mod is absent or a lookup fails, queries return false or 0. A reflective
 * call that throws clears the available flag, and since init never runs again, the integration
 * stays off for the rest of the session. Per-player counts scan the armor slots plus both hands.
 */
package com.bradafen.abyssalcrucible.compat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public final class ApotheosisCompat {
    private static final String MODID = "apotheosis";

    /**
     * The counts include armor and both hands, so up to the armor slots plus two hand stacks can
     * contribute toward these thresholds.
     */
    private static final int REQUIRED_AFFIXED_ITEMS = 4;
    private static final int REQUIRED_SOCKETED_GEMS = 4;

    /**
     * init sets initialized before trying the lookup, so a failed lookup is never retried.
     * available stays false until the lookup succeeds.
     */
    private static boolean initialized = false;
    private static boolean available = false;

    private static Method hasAffixesMethod;
    private static Method getGemsMethod;
    private static Method streamValidGemsMethod;

    private ApotheosisCompat() {
    }

    /**
     * Checks only the mod list; isAvailable also needs the reflective lookup to have succeeded.
     */
    public static boolean isLoaded() {
        return ModList.get().isLoaded(MODID);
    }

    public static boolean isAvailable() {
        init();
        return available;
    }

    public static boolean isBossAttunementActive() {
        return isLoaded() && isAvailable();
    }

    public static boolean hasAffix(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }

        init();

        if (!available) {
            return false;
        }

        try {
            // Static call; the cast unboxes the boolean that hasAffixes returns.
            return (Boolean) hasAffixesMethod.invoke(null, stack);
        } catch (ReflectiveOperationException ex) {
            // Turns the integration off for good, because init will not run again.
            available = false;
            return false;
        }
    }

    public static int getSocketedGemCount(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }

        init();

        if (!available) {
            return 0;
        }

        try {
            Object socketedGems = getGemsMethod.invoke(null, stack);
            if (socketedGems == null) {
                return 0;
            }

            // try-with-resources closes the stream. The count is the number of valid gems in this
            // one stack, e.g. a sword holding two valid gems yields 2.
            try (Stream<?> stream = (Stream<?>) streamValidGemsMethod.invoke(socketedGems)) {
                return (int) stream.count();
            }
        } catch (ReflectiveOperationException ex) {
            available = false;
            return 0;
        }
    }

    public static int countAffixedEquipment(Player player) {
        // Returns 0 both for a null player and when the integration is off.
        if (player == null || !isBossAttunementActive()) {
            return 0;
        }

        int count = 0;

        for (ItemStack stack : getRelevantEquipment(player)) {
            if (hasAffix(stack)) {
                count++;
            }
        }

        return count;
    }

    public static int countSocketedGems(Player player) {
        if (player == null || !isBossAttunementActive()) {
            return 0;
        }

        int count = 0;

        for (ItemStack stack : getRelevantEquipment(player)) {
            // Sums gems across every relevant stack, so two gems in a chestplate plus two in the
            // sword reach the threshold of 4.
            count += getSocketedGemCount(stack);
        }

        return count;
    }

    public static boolean hasAffixedWeapon(Player player) {
        if (player == null || !isBossAttunementActive()) {
            return false;
        }

        return hasAffix(player.getMainHandItem())
                || hasAffix(player.getOffhandItem());
    }

    public static boolean hasSocketedWeapon(Player player) {
        if (player == null || !isBossAttunementActive()) {
            return false;
        }

        return getSocketedGemCount(player.getMainHandItem()) > 0
                || getSocketedGemCount(player.getOffhandItem()) > 0;
    }

    /**
     * Summon requirement for the Abyssal Crucible Overlord.
     *
     * If Apotheosis is not installed or its API cannot be accessed, the player is allowed through.
     * If Apotheosis is active, the player must have real affixed and socketed gear.
     */
    public static boolean meetsOverlordRequirement(Player player) {
        if (player == null) {
            return false;
        }

        if (!isBossAttunementActive()) {
            return true;
        }

        // All four checks must hold. For example, an affixed sword with one gem plus three affixed
        // armor pieces carrying three more gems gives 4 affixed items and 4 gems, so it passes.
        // Hand items count toward the totals as well as toward the weapon checks.
        return hasAffixedWeapon(player)
                && hasSocketedWeapon(player)
                && countAffixedEquipment(player) >= REQUIRED_AFFIXED_ITEMS
                && countSocketedGems(player) >= REQUIRED_SOCKETED_GEMS;
    }

    public static String buildStatusLine(Player player) {
        if (!isBossAttunementActive()) {
            return "Apotheosis integration inactive";
        }

        // A null player yields 0 counts and "No" for both weapon checks, since each helper returns
        // early on null.
        int affixed = countAffixedEquipment(player);
        int gems = countSocketedGems(player);

        boolean weaponAffix = hasAffixedWeapon(player);
        boolean weaponGem = hasSocketedWeapon(player);

        return "Affixed gear %d/%d | Socketed gems %d/%d | Weapon affix %s | Weapon gem %s"
                .formatted(
                        affixed,
                        REQUIRED_AFFIXED_ITEMS,
                        gems,
                        REQUIRED_SOCKETED_GEMS,
                        yesNo(weaponAffix),
                        yesNo(weaponGem)
                );
    }

    public static int requiredAffixedItems() {
        return REQUIRED_AFFIXED_ITEMS;
    }

    public static int requiredSocketedGems() {
        return REQUIRED_SOCKETED_GEMS;
    }

    private static List<ItemStack> getRelevantEquipment(LivingEntity entity) {
        List<ItemStack> stacks = new ArrayList<>();

        // Empty stacks are kept in the list and later count as no affix and 0 gems.
        entity.getArmorSlots().forEach(stacks::add);
        stacks.add(entity.getMainHandItem());
        stacks.add(entity.getOffhandItem());

        return stacks;
    }

    private static String yesNo(boolean value) {
        return value ? "Yes" : "No";
    }

    private static void init() {
        if (initialized) {
            return;
        }

        initialized = true;

        if (!isLoaded()) {
            available = false;
            return;
        }

        try {
            // A missing class or method in the installed Apotheosis lands in the catch below and
            // leaves the integration off.
            Class<?> affixHelper = Class.forName("dev.shadowsoffire.apotheosis.affix.AffixHelper");
            Class<?> socketHelper = Class.forName("dev.shadowsoffire.apotheosis.socket.SocketHelper");
            Class<?> socketedGems = Class.forName("dev.shadowsoffire.apotheosis.socket.SocketedGems");

            hasAffixesMethod = affixHelper.getMethod("hasAffixes", ItemStack.class);
            getGemsMethod = socketHelper.getMethod("getGems", ItemStack.class);
            // This is an instance method, so it is later invoked on the object that getGems
            // returns.
            streamValidGemsMethod = socketedGems.getMethod("streamValidGems");

            available = true;
        } catch (ReflectiveOperationException ex) {
            available = false;
        }
    }
}
