/*
 * Block entity behind the relic forge. It is a four-slot container that also stores a selected
 * recipe index, a heat value and a craft counter. The setters mark it changed so its chunk is
 * saved, and the same fields are written to and read from NBT. It acts as its own menu provider,
 * opening a RelicForgeMenu over itself. Clients receive its whole saved data through the update
 * tag and packet.
 */
package net.bribetro.progressivedimensions.blockentity;

import net.bribetro.progressivedimensions.menu.RelicForgeMenu;
import net.bribetro.progressivedimensions.registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RelicForgeBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * A size of 4 fixes getContainerSize. Slots are never null, and empty slots hold
     * ItemStack.EMPTY.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(4, ItemStack.EMPTY);
    private int selectedRecipeIndex;
    private int forgeHeat;
    private int craftCount;

    public RelicForgeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RELIC_FORGE.get(), pos, state);
    }

    public int getSelectedRecipeIndex() {
        return selectedRecipeIndex;
    }

    /**
     * The index is stored as given, with no range check.
     */
    public void setSelectedRecipeIndex(int index) {
        selectedRecipeIndex = index;
        setChanged();
    }

    public int getForgeHeat() {
        return forgeHeat;
    }

    public void setForgeHeat(int heat) {
        forgeHeat = heat;
        setChanged();
    }

    public int getCraftCount() {
        return craftCount;
    }

    /**
     * The count only goes up here; nothing in this class lowers or resets it.
     */
    public void incrementCraftCount() {
        craftCount++;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Relic Forge");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu gets this entity as its container, so slot changes in the menu write straight
        // into items.
        return new RelicForgeMenu(id, inventory, this);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        // true only when all four slots are empty.
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        // setChanged is called only when items were actually taken, so an empty removal leaves the
        // save state alone.
        if (!removed.isEmpty()) setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack from the slot without calling setChanged.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks that this block entity is still in the level at its position and that the player
        // is within reach.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Clearing a NonNullList fills each slot with EMPTY rather than shrinking the list, and no
        // setChanged follows.
        items.clear();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("SelectedRecipe", selectedRecipeIndex);
        tag.putInt("ForgeHeat", forgeHeat);
        tag.putInt("CraftCount", craftCount);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // loadAllItems only fills slots listed in the tag, so clearing first stops items from
        // before the load from lingering in unlisted slots.
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
        // getInt returns 0 for a missing key, so a tag without these keys loads with index, heat
        // and count at zero.
        selectedRecipeIndex = tag.getInt("SelectedRecipe");
        forgeHeat = tag.getInt("ForgeHeat");
        craftCount = tag.getInt("CraftCount");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag holds everything saveAdditional writes, including the items, so clients
        // see the full inventory and state.
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // create(this) builds the packet body from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
