// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** One entry: a row-major 4x4 affine matrix. */
    public static final class Pose {
        public final double[] m;
        Pose(double[] m) { this.m = m; }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new double[]{1,0,0,0, 0,1,0,0, 0,0,1,0, 0,0,0,1})); }

    public void m_85836_() { stack.addLast(new Pose(stack.getLast().m.clone())); }

    public void m_85849_() { stack.removeLast(); }

    public void m_85837_(double x, double y, double z) {
        double[] m = stack.getLast().m;
        for (int r = 0; r < 3; r++) m[r * 4 + 3] += m[r * 4] * x + m[r * 4 + 1] * y + m[r * 4 + 2] * z;
    }

    public void m_85841_(float x, float y, float z) {
        double[] m = stack.getLast().m;
        for (int r = 0; r < 3; r++) { m[r * 4] *= x; m[r * 4 + 1] *= y; m[r * 4 + 2] *= z; }
    }

    /** Host-internal: maps a point through the current pose. */
    public double[] transform(double x, double y, double z) {
        double[] m = stack.getLast().m;
        return new double[]{m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]};
    }
}
