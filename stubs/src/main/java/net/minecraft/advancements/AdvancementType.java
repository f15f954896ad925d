// Stand-in for Minecraft 1.21.1's AdvancementType (host program, not rebuilt): the frame an advancement is shown with.
package net.minecraft.advancements;

public enum AdvancementType {
    TASK("task"), CHALLENGE("challenge"), GOAL("goal");

    private final String name;

    AdvancementType(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return name;
    }
}
