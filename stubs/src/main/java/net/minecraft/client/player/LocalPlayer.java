// Stand-in for Minecraft 1.21.1's LocalPlayer (host program, not rebuilt): the client's player, mirroring the server player it plays (same inventory, abilities, messages; position and level copied each client tick).
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getName().getString());
        this.serverPlayer = serverPlayer;
        syncFromServer();
    }

    /** Stand-in: the server player this client plays. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /** What the server sends each tick: where the player is, where it looks, how it moves. */
    public void syncFromServer() {
        moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        setDeltaMovement(serverPlayer.getDeltaMovement());
        tickCount = serverPlayer.tickCount;
    }

    @Override
    public int getId() {
        return serverPlayer.getId();
    }

    @Override
    public UUID getUUID() {
        return serverPlayer.getUUID();
    }

    @Override
    public Inventory getInventory() {
        return serverPlayer.getInventory();
    }

    @Override
    public Abilities getAbilities() {
        return serverPlayer.getAbilities();
    }

    @Override
    public boolean isCreative() {
        return serverPlayer.isCreative();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return serverPlayer.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        serverPlayer.setItemSlot(slot, stack);
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return serverPlayer.getArmorSlots();
    }

    @Override
    public ItemCooldowns getCooldowns() {
        return serverPlayer.getCooldowns();
    }

    /** The server's health for the player (the player's own until the mirror is set up, during construction). */
    @Override
    public float getHealth() {
        return serverPlayer == null ? super.getHealth() : serverPlayer.getHealth();
    }

    @Override
    public float getMaxHealth() {
        return serverPlayer == null ? super.getMaxHealth() : serverPlayer.getMaxHealth();
    }

    /** Seen from where the server player stands (the client level's entities are the server's). */
    @Override
    public boolean hasLineOfSight(Entity other) {
        return serverPlayer.hasLineOfSight(other instanceof LocalPlayer local ? local.serverPlayer : other);
    }

    /** Damage is the server's business; the client's player takes none itself. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    /** Closing on the client tells the server, whose menu closes, then closes the client's menu and screen. */
    @Override
    public void closeContainer() {
        serverPlayer.closeContainer();
        clientSideCloseContainer();
    }

    /** The client's menu and screen close (the screen tells the menu it was removed). */
    public void clientSideCloseContainer() {
        containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }

    /** Shown on this client: lands in the same chat / action-bar lists as the server player's messages. */
    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        serverPlayer.displayClientMessage(message, actionBar);
    }

    @Override
    public void sendSystemMessage(Component message) {
        serverPlayer.sendSystemMessage(message);
    }
}
