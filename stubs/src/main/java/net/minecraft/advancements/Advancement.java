// Stand-in for Minecraft 1.21.1's Advancement (host program, not rebuilt): parent, display and criteria (all required), built for data generation and written as JSON.
package net.minecraft.advancements;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public record Advancement(ResourceLocation parent, DisplayInfo display, Map<String, Criterion<?>> criteria) {
    /** The advancement file's JSON: each criterion is its own requirement, as the host's default "all of". */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) {
            json.addProperty("parent", parent.toString());
        }
        if (display != null) {
            json.add("display", display.toJson());
        }
        JsonObject criteriaJson = new JsonObject();
        JsonArray requirements = new JsonArray();
        criteria.forEach((name, criterion) -> {
            criteriaJson.add(name, criterion.toJson());
            JsonArray requirement = new JsonArray();
            requirement.add(name);
            requirements.add(requirement);
        });
        json.add("criteria", criteriaJson);
        json.add("requirements", requirements);
        // Always written as false, and no rewards are written; the real builder can set both,
        // through sendsTelemetryEvent() and rewards.
        json.addProperty("sends_telemetry_event", false);
        return json;
    }

    /**
     * Has no requirements or rewards setters, unlike the real builder, so each criterion always
     * becomes its own requirement.
     */
    public static class Builder {
        private ResourceLocation parent;
        private DisplayInfo display;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        private Builder() {
        }

        public static Builder advancement() {
            return new Builder();
        }

        public Builder parent(AdvancementHolder parent) {
            this.parent = parent.id();
            return this;
        }

        public Builder display(ItemLike icon, Component title, Component description, ResourceLocation background, AdvancementType type,
                boolean showToast, boolean announceChat, boolean hidden) {
            this.display = new DisplayInfo(new ItemStack(icon.asItem()), title, description, background, type, showToast, announceChat, hidden);
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.putIfAbsent(name, criterion) != null) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            return this;
        }

        public AdvancementHolder build(ResourceLocation id) {
            if (criteria.isEmpty()) {
                throw new IllegalStateException("Advancement " + id + " has no criteria");
            }
            return new AdvancementHolder(id, new Advancement(parent, display, Collections.unmodifiableMap(new LinkedHashMap<>(criteria))));
        }

        /** NeoForge's save: the parent must exist (generated in this run or on the class path); the id is then known as generated. */
        public AdvancementHolder save(Consumer<AdvancementHolder> saver, ResourceLocation id, ExistingFileHelper existingFileHelper) {
            if (parent != null && !existingFileHelper.exists(parent, "advancement")) {
                throw new IllegalStateException("The parent advancement " + parent + " of " + id + " does not exist");
            }
            AdvancementHolder holder = build(id);
            existingFileHelper.trackGenerated(id, "advancement");
            saver.accept(holder);
            return holder;
        }
    }
}
