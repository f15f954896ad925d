/*
 * Drives a four-input forge screen that lets a player cycle through every recipe of the relic
 * forge recipe type, preview the selected one, and craft it on a button press. When a forge block
 * entity is found at the opened position, the input slots are backed by it; otherwise a temporary
 * container is used, and its contents are handed back on close. Every slot change runs
 * updateResult. It reloads the recipe list, keeps the selected index in range, and writes
 * can-craft, stage, instability, recipe count and family hash into the synced data that the
 * getters at the end read. Crafting uses up one item from each of the first three inputs and eight
 * from the fourth, then updates the forge's heat and craft count.
 */
package net.bribetro.progressivedimensions.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.bribetro.progressivedimensions.blockentity.RelicForgeBlockEntity;
import net.bribetro.progressivedimensions.recipe.RelicForgeRecipe;
import net.bribetro.progressivedimensions.recipe.RelicForgeRecipeInput;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModMenus;
import net.bribetro.progressivedimensions.registry.ModRecipeTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class RelicForgeMenu extends AbstractContainerMenu {
    /**
     * Menu slots 0 to 3 are the inputs, index 4 (equal to this count) is the display-only result
     * slot, and player slots start at 5.
     */
    public static final int INPUT_SLOT_COUNT = 4;

    private final ContainerLevelAccess access;
    /**
     * This is the forge block entity itself when present, so items stay in the block; otherwise it
     * is a local four-slot container.
     */
    private final Container input;
    private final ResultContainer result = new ResultContainer();
    private final ContainerData data;
    private final BlockPos forgePos;
    private final Player owner;
    private final RelicForgeBlockEntity forgeEntity;
    /**
     * Reloaded from the recipe manager on every result update; the selected index is wrapped
     * modulo its size.
     */
    private final List<RecipeHolder<RelicForgeRecipe>> cachedRecipes = new ArrayList<>();

    public RelicForgeMenu(int id, Inventory playerInv, RegistryFriendlyByteBuf buf) {
        // Client-side constructor: it reads the forge position sent by the server and looks up the
        // block entity in the client level, getting null if none is there.
        this(id, playerInv, resolveForge(playerInv, buf.readBlockPos()));
    }

    public RelicForgeMenu(int id, Inventory playerInv, RelicForgeBlockEntity forge) {
        super(ModMenus.RELIC_FORGE.get(), id);
        this.owner = playerInv.player;
        this.forgeEntity = forge;
        // Without a forge, the position falls back to the origin and the level access falls back
        // to NULL.
        this.forgePos = forge != null ? forge.getBlockPos() : BlockPos.ZERO;
        this.access = forge != null && forge.getLevel() != null ? ContainerLevelAccess.create(forge.getLevel(), forge.getBlockPos()) : ContainerLevelAccess.NULL;
        // The fallback container calls slotsChanged from setChanged, so edits to it still refresh
        // the preview.
        this.input = forge != null ? forge : new SimpleContainer(INPUT_SLOT_COUNT) {
            @Override
            public void setChanged() {
                super.setChanged();
                slotsChanged(this);
            }
        };
        this.data = buildData();
        // Registers the eight values for server-to-client sync; on the client they arrive through
        // set, which with a forge present writes indices 0 and 6 into the client-side block
        // entity.
        addDataSlots(this.data);

        addSlot(new Slot(input, 0, 26, 22));
        addSlot(new Slot(input, 1, 26, 52));
        addSlot(new Slot(input, 2, 56, 37));
        addSlot(new Slot(input, 3, 86, 37));
        // The result slot only shows the selected recipe's output; nothing can be placed in it or
        // taken from it, and crafting goes through button 2.
        addSlot(new Slot(result, 0, 144, 37) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
            @Override public boolean mayPickup(Player player) { return false; }
        });
        addPlayerSlots(playerInv, 8, 102);
        refreshRecipes(playerInv.player.level());
        updateResult(playerInv.player.level());
    }

    private static RelicForgeBlockEntity resolveForge(Inventory inv, BlockPos pos) {
        return inv.player.level().getBlockEntity(pos) instanceof RelicForgeBlockEntity forge ? forge : null;
    }

    // Slots: 0 selected index, 1 can craft, 2 stage, 3 instability, 4 recipe count, 5 family hash, 6 heat, 7 craft count
    private ContainerData buildData() {
        return new ContainerData() {
            // Holds indices 1 to 5 in every case, and also 0, 6 and 7 when there is no forge.
            private final int[] fallback = new int[8];

            @Override
            public int get(int index) {
                if (forgeEntity == null) return fallback[index];
                return switch (index) {
                    case 0 -> forgeEntity.getSelectedRecipeIndex();
                    case 6 -> forgeEntity.getForgeHeat();
                    case 7 -> forgeEntity.getCraftCount();
                    default -> fallback[index];
                };
            }

            @Override
            public void set(int index, int value) {
                if (forgeEntity == null) {
                    fallback[index] = value;
                    return;
                }
                switch (index) {
                    case 0 -> forgeEntity.setSelectedRecipeIndex(value);
                    case 6 -> forgeEntity.setForgeHeat(value);
                    // The craft count is never written to the forge, so craftCount() reads the
                    // block entity directly when one exists.
                    case 7 -> fallback[index] = value;
                    default -> fallback[index] = value;
                }
            }

            @Override
            public int getCount() {
                return 8;
            }
        };
    }

    private void addPlayerSlots(Inventory inv, int x, int y) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, col + row * 9 + 9, x + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, x + col * 18, y + 58));
    }

    private void refreshRecipes(Level level) {
        cachedRecipes.clear();
        if (level == null) return;
        cachedRecipes.addAll(level.getRecipeManager().getAllRecipesFor(ModRecipeTypes.RELIC_FORGE.get()));
        // Resets an out-of-range selection to the first recipe; for example, index 5 with 3
        // recipes becomes 0, and an empty list also forces 0.
        if (data.get(0) >= cachedRecipes.size()) data.set(0, 0);
    }

    @Override
    public void slotsChanged(Container inventory) {
        super.slotsChanged(inventory);
        // Marks the forge dirty so changed inputs are saved.
        if (forgeEntity != null) forgeEntity.setChanged();
        updateResult(owner.level());
    }

    private void updateResult(Level level) {
        if (level == null) return;
        refreshRecipes(level);
        RecipeHolder<RelicForgeRecipe> holder = getSelectedRecipe();
        // Clears the flags first, so a missing recipe leaves every value zero except the recipe
        // count.
        data.set(1, 0);
        data.set(2, 0);
        data.set(3, 0);
        data.set(4, cachedRecipes.size());
        data.set(5, 0);
        if (holder == null) {
            result.setItem(0, ItemStack.EMPTY);
            return;
        }
        RelicForgeRecipe recipe = holder.value();
        data.set(2, recipe.stage());
        data.set(3, recipe.instability());
        data.set(5, recipe.family().hashCode());
        RelicForgeRecipeInput inputState = new RelicForgeRecipeInput(input.getItem(0), input.getItem(1), input.getItem(2), input.getItem(3));
        // A recipe match alone is not enough; hasRequiredCounts also requires at least eight items
        // in slot 3, matching what craft consumes.
        boolean canCraft = recipe.matches(inputState, level) && hasRequiredCounts();
        data.set(1, canCraft ? 1 : 0);
        // The output is previewed even when canCraft is 0.
        result.setItem(0, recipe.result().copy());
        broadcastChanges();
    }

    public RecipeHolder<RelicForgeRecipe> getSelectedRecipe() {
        if (cachedRecipes.isEmpty()) return null;
        // floorMod keeps the index in range even for a stale or negative value; for example, -1
        // with 4 recipes selects index 3.
        int idx = Math.floorMod(data.get(0), cachedRecipes.size());
        return cachedRecipes.get(idx);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == 0) {
            // Button 0 steps back, wrapping from 0 to the last recipe; Math.max(1, ...) avoids a
            // zero modulus when there are no recipes.
            data.set(0, Math.floorMod(data.get(0) - 1, Math.max(1, cachedRecipes.size())));
            updateResult(player.level());
            return true;
        }
        if (id == 1) {
            // Button 1 steps forward, wrapping past the end back to 0.
            data.set(0, Math.floorMod(data.get(0) + 1, Math.max(1, cachedRecipes.size())));
            updateResult(player.level());
            return true;
        }
        if (id == 2) return craft(player);
        return super.clickMenuButton(player, id);
    }

    private boolean craft(Player player) {
        // Only the server crafts; on the client this returns false.
        if (!(player instanceof ServerPlayer)) return false;
        RecipeHolder<RelicForgeRecipe> holder = getSelectedRecipe();
        if (holder == null) return false;
        RelicForgeRecipe recipe = holder.value();
        RelicForgeRecipeInput inputState = new RelicForgeRecipeInput(input.getItem(0), input.getItem(1), input.getItem(2), input.getItem(3));
        // Checks the match and counts again, because the inputs may have changed since the preview
        // was computed.
        if (!recipe.matches(inputState, player.level()) || !hasRequiredCounts()) return false;
        ItemStack output = recipe.result().copy();
        // Shrinks the input stacks in place: one each from slots 0 to 2 and eight from slot 3, the
        // same amounts hasRequiredCounts checks.
        input.getItem(0).shrink(1);
        input.getItem(1).shrink(1);
        input.getItem(2).shrink(1);
        input.getItem(3).shrink(8);
        // The output goes straight into the player's inventory, or is dropped if it does not fit;
        // it never passes through the result slot.
        if (!player.getInventory().add(output))
            player.drop(output, false);
        if (forgeEntity != null) {
            forgeEntity.incrementCraftCount();
            forgeEntity.setForgeHeat(100);
        }
        // Runs only when the menu has a real level and position; it fires a level event at the
        // forge and sends a block update to clients.
        access.execute((level, pos) -> {
            level.levelEvent(1044, pos, 0);
            level.sendBlockUpdated(pos, level.getBlockState(pos), level.getBlockState(pos), Block.UPDATE_ALL);
        });
        updateResult(player.level());
        return true;
    }

    private boolean hasRequiredCounts() {
        return !input.getItem(0).isEmpty()
            && !input.getItem(1).isEmpty()
            && !input.getItem(2).isEmpty()
            && input.getItem(3).getCount() >= 8;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;
        // Shift-clicking the result slot does nothing.
        if (index == INPUT_SLOT_COUNT) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < INPUT_SLOT_COUNT) {
            // Input items move to the player slots, filling from the last slot backwards.
            if (!moveItemStackTo(stack, INPUT_SLOT_COUNT + 1, slots.size(), true))
                return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, INPUT_SLOT_COUNT, false)) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        // Recomputes the preview, since the inputs may have changed.
        updateResult(player.level());
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu when the block at the forge position is no longer a relic forge or the
        // player is too far away; with NULL access the check passes.
        return stillValid(access, player, ModBlocks.RELIC_FORGE.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (player.level().isClientSide()) return;
        // Only the temporary container is emptied back to the player; items in a forge stay in the
        // block.
        if (forgeEntity == null) clearContainer(player, input);
    }

    public int selectedIndex() { return data.get(0); }
    public boolean canCraftSelected() { return data.get(1) == 1; }
    public int selectedStage() { return data.get(2); }
    public int instability() { return data.get(3); }
    public int recipeCount() { return data.get(4); }
    public int familyHash() { return data.get(5); }
    public int forgeHeat() { return data.get(6); }
    /**
     * Prefers the block entity's live count, because set never stores index 7 into the forge.
     */
    public int craftCount() { return forgeEntity != null ? forgeEntity.getCraftCount() : data.get(7); }
    public BlockPos forgePos() { return forgePos; }

    public ItemStack previewRelic() { return previewIngredientItem(r -> r.relic()); }
    public ItemStack previewTrophy() { return previewIngredientItem(r -> r.trophy()); }
    public ItemStack previewThemeLoot() { return previewIngredientItem(r -> r.themeLoot()); }
    /**
     * The shard preview shows a count of eight to match the amount consumed.
     */
    public ItemStack previewShard() { return previewIngredientItem(r -> r.shard()).copyWithCount(8); }
    public ItemStack previewResult() { return getSelectedRecipe() != null ? getSelectedRecipe().value().result().copy() : ItemStack.EMPTY; }
    public String familyLabel() { return getSelectedRecipe() != null ? getSelectedRecipe().value().family() : "none"; }

    private ItemStack previewIngredientItem(Function<RelicForgeRecipe, Ingredient> getter) {
        RecipeHolder<RelicForgeRecipe> holder = getSelectedRecipe();
        if (holder == null) return ItemStack.EMPTY;
        // Uses the first item the ingredient accepts as its representative, or empty when the
        // ingredient lists none.
        ItemStack[] items = getter.apply(holder.value()).getItems();
        return items.length > 0 ? items[0].copy() : ItemStack.EMPTY;
    }
}
