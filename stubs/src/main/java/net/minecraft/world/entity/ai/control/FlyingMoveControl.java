// Stand-in for net.minecraft.world.entity.ai.control.FlyingMoveControl (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    // Moves in 3D with gravity off while it has a wanted point; without one it falls again unless it hovers in place.
    @Override
    public void tick() {
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            this.mob.m_20242_(true);
            double dx = this.wantedX - this.mob.m_20185_();
            double dy = this.wantedY - this.mob.m_20186_();
            double dz = this.wantedZ - this.mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5000003E-7F) {
                this.mob.setYya(0.0F);
                this.mob.setZza(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
            this.mob.m_146922_(this.rotlerp(this.mob.getYRot(), yaw, 90.0F));
            float speed = (float) (this.speedModifier * this.mob.getAttributeValue(this.mob.f_19861_ ? Attributes.f_22279_ : Attributes.f_22280_));
            this.mob.setSpeed(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5F || Math.abs(horizontal) > 1.0E-5F) {
                float pitch = (float) (-(Math.atan2(dy, horizontal) * (180F / Math.PI)));
                this.mob.setXRot(this.rotlerp(this.mob.getXRot(), pitch, (float) this.maxTurn));
                this.mob.setYya(dy > 0.0D ? speed : -speed);
            }
        } else {
            if (!this.hoversInPlace) this.mob.m_20242_(false);
            this.mob.setYya(0.0F);
            this.mob.setZza(0.0F);
        }
    }
}
