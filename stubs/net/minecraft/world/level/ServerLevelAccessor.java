// Stand-in for Minecraft's ServerLevelAccessor (the game is not served by any registry here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.biome.Biome;

public interface ServerLevelAccessor {
    Holder<Biome> getBiome(BlockPos pos);

    default Holder<Biome> m_204166_(BlockPos pos) {
        return getBiome(pos);
    }

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
}
