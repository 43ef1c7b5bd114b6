// Stand-in for net.minecraft.core.Direction (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) { this.normal = new Vec3i(x, y, z); }

    public Vec3i m_122436_() { return normal; }

    /** Horizontal facing for a yaw in degrees, as Minecraft: 0 = south, 90 = west, 180 = north, 270 = east. */
    public static Direction fromYRot(double yRot) {
        int i = Math.floorMod((int) Math.floor(yRot / 90.0D + 0.5D), 4);
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[i];
    }

    public enum Axis { X, Y, Z }
}
