// Stand-in for Minecraft's RandomSource (the game is not served by any registry here).
package net.minecraft.util;

import java.util.Random;

/**
 * A source of random numbers.
 */
public interface RandomSource {
    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }
        };
    }

    static RandomSource m_216327_() {
        return create();
    }

    int nextInt(int bound);

    float nextFloat();

    default float m_188501_() {
        return nextFloat();
    }

    /**
     * A number from min to max, both included.
     */
    default int nextIntBetweenInclusive(int min, int max) {
        return nextInt(max - min + 1) + min;
    }

    default int m_216339_(int min, int max) {
        return nextIntBetweenInclusive(min, max);
    }
}
