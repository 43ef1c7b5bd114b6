// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.blaze3d.vertex;

/** A plain collector: every vertex written is counted and the extent of the points is kept. */
public class VertexConsumer {
    public int vertexCount;
    public double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

    public VertexConsumer vertex(double x, double y, double z) {
        vertexCount++;
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
        return this;
    }
}
