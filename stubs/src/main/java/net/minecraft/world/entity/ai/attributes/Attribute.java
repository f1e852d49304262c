// Stand-in for Minecraft's Attribute: a named value every entity of a type carries.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        return value;
    }

    /** Every stand-in attribute is read where it lives, so there is nothing to sync. */
    public Attribute setSyncable(boolean syncable) {
        return this;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
