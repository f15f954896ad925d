// Stand-in for Minecraft 1.21.1's MultiPlayerGameMode (host program, not rebuilt): the client's menu-button click, handled by the server player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The button packet: the server's open menu of that id, still valid, presses the button and sends what changed. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer served = minecraft.player.serverPlayer();
        AbstractContainerMenu menu = served.containerMenu;
        if (menu != null && menu.containerId == containerId && !served.isSpectator() && menu.stillValid(served)
                && menu.clickMenuButton(served, buttonId)) {
            menu.broadcastChanges();
        }
    }
}
