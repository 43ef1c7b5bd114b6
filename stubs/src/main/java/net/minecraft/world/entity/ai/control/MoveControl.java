// Stand-in for net.minecraft.world.entity.ai.control.MoveControl (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    /**
     * Minecraft's enum also has STRAFE with a strafe call; this stub has neither.
     */
    public enum Operation { WAIT, MOVE_TO, JUMPING }

    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        if (this.operation != Operation.JUMPING) this.operation = Operation.MOVE_TO;
    }

    // Host-internal, once per server AI step: turn toward the wanted point, set forward speed (zza via setSpeed), jump when blocked.
    public void tick() {
        boolean jump = false;
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            double dx = this.wantedX - this.mob.m_20185_();
            double dz = this.wantedZ - this.mob.m_20189_();
            double dy = this.wantedY - this.mob.m_20186_();
            if (dx * dx + dy * dy + dz * dz < 2.5000003E-7F) {
                this.mob.setZza(0.0F);
                this.mob.setJumping(false);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
            this.mob.m_146922_(this.rotlerp(this.mob.getYRot(), yaw, 90.0F));
            this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.f_22279_)));
            boolean stepUpClose = dy > this.mob.maxUpStep && dx * dx + dz * dz < Math.max(1.0F, this.mob.getBbWidth());
            // Minecraft jumps via the jump control, on ground or not, for a close step up or when
            // lower than its own block's collision top; here it needs ground contact and uses
            // horizontal collision instead.
            if (this.mob.f_19861_ && (stepUpClose || this.mob.horizontalCollision)) {
                jump = true;
                this.operation = Operation.JUMPING;
            }
        } else if (this.operation == Operation.JUMPING) {
            this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.f_22279_)));
            if (this.mob.f_19861_) this.operation = Operation.WAIT;
        } else {
            this.mob.setZza(0.0F);
        }
        this.mob.setJumping(jump);
    }

    protected float rotlerp(float from, float to, float maxStep) {
        float diff = wrapDegrees(to - from);
        diff = Math.max(-maxStep, Math.min(maxStep, diff));
        float result = from + diff;
        if (result < 0.0F) result += 360.0F;
        else if (result > 360.0F) result -= 360.0F;
        return result;
    }

    static float wrapDegrees(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
