// Stand-in for Minecraft's VillagerDataHolder (the game is not served by any registry here).
package net.minecraft.world.entity.npc;

// An implementer overrides getVillagerData or its SRG name m_7141_; each defaults to the other.
public interface VillagerDataHolder {
    default VillagerData getVillagerData() {
        return m_7141_();
    }

    default VillagerData m_7141_() {
        return getVillagerData();
    }
}
