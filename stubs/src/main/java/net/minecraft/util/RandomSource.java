// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Unlike Minecraft's, offers only nextDouble.
 */
public interface RandomSource {
    double nextDouble();

    static RandomSource create() {
        return new Random()::nextDouble;
    }
}
