// Stand-in for Minecraft 1.21.1's ItemCooldowns (host program, not rebuilt): per-item cooldowns counted down on each player tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Mth;

public class ItemCooldowns {
    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        return getCooldownPercent(item, 0.0F) > 0.0F;
    }

    /** The share of the cooldown still to run, from 1 just after it was added down to 0 when it ends. */
    public float getCooldownPercent(Item item, float partialTick) {
        Cooldown cooldown = cooldowns.get(item);
        if (cooldown == null) {
            return 0.0F;
        }
        float total = cooldown.endTime - cooldown.startTime;
        float left = cooldown.endTime - (tickCount + partialTick);
        return Mth.clamp(left / total, 0.0F, 1.0F);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown.endTime <= tickCount);
    }

    public void addCooldown(Item item, int ticks) {
        // Zero or fewer ticks clear the cooldown here; Minecraft stores it anyway.
        if (ticks > 0) {
            cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks));
        } else {
            cooldowns.remove(item);
        }
    }

    private record Cooldown(int startTime, int endTime) {
    }
}
