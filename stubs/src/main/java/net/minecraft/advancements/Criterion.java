// Stand-in for Minecraft 1.21.1's Criterion (host program, not rebuilt): a trigger (by id) with its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public record Criterion<T extends CriterionTriggerInstance>(ResourceLocation trigger, T triggerInstance) {
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger.toString());
        json.add("conditions", triggerInstance.serializeToJson());
        return json;
    }
}
