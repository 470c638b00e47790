// Stand-in for Minecraft's Attribute (the game is not served by any registry here).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }
}
