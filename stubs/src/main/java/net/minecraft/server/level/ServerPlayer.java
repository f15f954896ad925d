// Stand-in for Minecraft 1.21.1's ServerPlayer (host program, not rebuilt): messages and boss bars recorded in plain lists, permission level, travel between levels.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import standin.ClientSide;
import standin.Launcher;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final int permissionLevel;
    /** Stand-in: chat lines the player was sent, in order. */
    public final List<Component> chat = new ArrayList<>();
    /** Stand-in: action-bar lines the player was shown, in order. */
    public final List<Component> actionBar = new ArrayList<>();
    /** Stand-in: the boss bars shown to this player now. */
    public final List<BossEvent> bossBars = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    @Override
    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != level()) {
            ServerLevel from = serverLevel();
            from.removePlayerImmediately(this);
            setLevel(level);
            level.addFreshEntity(this);
        }
        moveTo(x, y, z, yRot, xRot);
    }

    /** The host's teleport: each coordinate named in relative is an offset from the current one. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        teleportTo(level,
                relative.contains(RelativeMovement.X) ? getX() + x : x,
                relative.contains(RelativeMovement.Y) ? getY() + y : y,
                relative.contains(RelativeMovement.Z) ? getZ() + z : z,
                relative.contains(RelativeMovement.Y_ROT) ? getYRot() + yRot : yRot,
                relative.contains(RelativeMovement.X_ROT) ? getXRot() + xRot : xRot);
        return true;
    }

    /**
     * NeoForge's openMenu: closes the open menu, builds the provider's server menu, writes the extra data, opens the client menu
     * from that buffer (when this is the client's player) and from then on sends the menu's changed slots and data to it.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        if (FMLEnvironment.dist == Dist.CLIENT && Launcher.clientPlayer() == this) {
            ClientSide.openMenu(this, menu.getType(), menu.containerId, buf, provider.getDisplayName());
        }
        containerMenu = menu;
        menu.setSynchronizer(new ToClient());
        return OptionalInt.of(menu.containerId);
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) {
            containerMenu.broadcastChanges();
        }
    }

    /** Stand-in for the host's menu packets: changes go to the client's menu of the same id, when this is the client's player. */
    private final class ToClient implements ContainerSynchronizer {
        private AbstractContainerMenu clientMenu(AbstractContainerMenu menu) {
            if (FMLEnvironment.dist != Dist.CLIENT || Launcher.clientPlayer() != ServerPlayer.this) {
                return null;
            }
            LocalPlayer local = ClientSide.player();
            return local != null && local.containerMenu != null && local.containerMenu.containerId == menu.containerId ? local.containerMenu : null;
        }

        @Override
        public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null && slot < client.slots.size()) {
                ItemStack shown = client.getSlot(slot).getItem();
                boolean same = shown.isEmpty() ? stack.isEmpty()
                        : shown.getCount() == stack.getCount() && ItemStack.isSameItemSameComponents(shown, stack);
                if (!same) {
                    client.setItem(slot, 0, stack);
                }
            }
        }

        @Override
        public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.setData(id, value);
            }
        }
    }

    /** The player stands in a level's entity list; leaving it stops every entity tracking it. */
    void stopTracking(List<Entity> entities) {
        for (Entity entity : entities) {
            if (entity.seenBy.remove(this)) {
                entity.stopSeenByPlayer(this);
            }
        }
    }
}
