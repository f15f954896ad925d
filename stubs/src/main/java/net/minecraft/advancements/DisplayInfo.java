// Stand-in for Minecraft 1.21.1's DisplayInfo (host program, not rebuilt): how an advancement is shown (icon, texts, frame, toast / chat / hidden).
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record DisplayInfo(ItemStack icon, Component title, Component description, ResourceLocation background, AdvancementType type,
        boolean showToast, boolean announceChat, boolean hidden) {
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("icon", ItemStack.CODEC.encode(icon));
        json.add("title", text(title));
        json.add("description", text(description));
        if (background != null) {
            json.addProperty("background", background.toString());
        }
        json.addProperty("frame", type.getSerializedName());
        json.addProperty("show_toast", showToast);
        json.addProperty("announce_to_chat", announceChat);
        json.addProperty("hidden", hidden);
        return json;
    }

    /** The component as text (the project's advancement texts are literals). */
    private static JsonObject text(Component component) {
        JsonObject json = new JsonObject();
        json.addProperty("text", component.getString());
        return json;
    }
}
