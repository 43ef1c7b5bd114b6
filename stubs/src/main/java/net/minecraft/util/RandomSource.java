// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.util;

import java.util.Random;

/**
 * Only three draws here, unlike Minecraft's RandomSource, which also offers nextLong, nextBoolean,
 * nextGaussian and fork.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return r.nextInt(bound); }
            public float nextFloat() { return r.nextFloat(); }
            public double nextDouble() { return r.nextDouble(); }
        };
    }

    int nextInt(int bound);
    float nextFloat();
    double nextDouble();

    default double m_216328_(double center, double spread) { return center + spread * (nextDouble() - nextDouble()); }
}
