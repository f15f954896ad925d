/*
 * Registers the relic forge menu type, so the server can open the forge screen and the client can
 * rebuild the matching menu.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.menu.RelicForgeMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "progressive_dimensions");

    /**
     * IMenuTypeExtension.create takes a factory that also receives a network buffer, so
     * RelicForgeMenu needs a constructor of window id, player inventory and buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<RelicForgeMenu>> RELIC_FORGE =
            MENUS.register("relic_forge", () -> IMenuTypeExtension.create(RelicForgeMenu::new));

    private ModMenus() {
    }

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
