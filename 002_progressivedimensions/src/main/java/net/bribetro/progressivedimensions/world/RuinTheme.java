/*
 * Ruin themes, three per stage. Each theme builds its loot prefix from its stage, and
 * randomForStage picks one theme from the given stage.
 */
package net.bribetro.progressivedimensions.world;

import net.minecraft.util.RandomSource;

public enum RuinTheme {
    ARCHIVE(1, "archive"), GROVE(1, "grove"), FORGE(1, "forge"),
    VAULT(2, "vault"), HIVE(2, "hive"), CRUCIBLE(2, "crucible"),
    RELIQUARY(3, "reliquary"), GREENHOUSE(3, "greenhouse"), OBSERVATORY(3, "observatory");

    private final int stage;
    private final String suffix;
    RuinTheme(int stage, String suffix) { this.stage = stage; this.suffix = suffix; }
    public int stage() { return stage; }
    public String suffix() { return suffix; }
    /**
     * For example, VAULT (stage 2) gives "ember_vault". Any stage other than 1 or 2 uses "frost_".
     */
    public String lootPrefix() { return switch (stage) { case 1 -> "lumen_" + suffix; case 2 -> "ember_" + suffix; default -> "frost_" + suffix; }; }
    public static RuinTheme randomForStage(int stage, RandomSource random) {
        // Each of the three themes has a one-in-three chance. A stage other than 1 or 2, such as 0
        // or 4, picks from the stage 3 themes.
        return switch (stage) {
            case 1 -> (new RuinTheme[]{ARCHIVE, GROVE, FORGE})[random.nextInt(3)];
            case 2 -> (new RuinTheme[]{VAULT, HIVE, CRUCIBLE})[random.nextInt(3)];
            default -> (new RuinTheme[]{RELIQUARY, GREENHOUSE, OBSERVATORY})[random.nextInt(3)];
        };
    }
}
