// Stand-in for Minecraft's EquipmentSlot (the game is not served by any registry here).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(EquipmentSlot.Type.HAND, 0),
    OFFHAND(EquipmentSlot.Type.HAND, 1),
    FEET(EquipmentSlot.Type.HUMANOID_ARMOR, 0),
    LEGS(EquipmentSlot.Type.HUMANOID_ARMOR, 1),
    CHEST(EquipmentSlot.Type.HUMANOID_ARMOR, 2),
    HEAD(EquipmentSlot.Type.HUMANOID_ARMOR, 3);

    private final EquipmentSlot.Type type;
    private final int index;

    EquipmentSlot(EquipmentSlot.Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public EquipmentSlot.Type getType() {
        return this.type;
    }

    /**
     * The slot's place within its type: hand 0-1, armour 0-3 from the feet up.
     */
    public int getIndex() {
        return this.index;
    }

    public enum Type {
        HAND,
        HUMANOID_ARMOR
    }
}
