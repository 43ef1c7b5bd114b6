// Stand-in for software.bernie.geckolib3.model.provider.data.EntityModelData (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.model.provider.data;

/** Per-frame entity data handed to the model through the animation event (angles in degrees). */
public class EntityModelData {
    public float headPitch;
    public float netHeadYaw;
}
