// Stand-in for Minecraft 1.21.1's CriterionTriggerInstance (host program, not rebuilt): a trigger's conditions, written into the advancement's JSON.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    JsonObject serializeToJson();
}
