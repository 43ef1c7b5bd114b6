// Stand-in for software.bernie.geckolib3.geo.render.built.GeoCube (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.geo.render.built;

/** A box of a bone, in model pixels (16 to a block). */
public record GeoCube(float[] origin, float[] size) { }
