// Stand-in for net.minecraft.world.entity.ai.control.LookControl (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24946_(double x, double y, double z) {
        this.setLookAt(x, y, z, (float) this.mob.getHeadRotSpeed(), (float) this.mob.m_8132_());
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        double y = entity instanceof LivingEntity ? entity.getEyeY() : (entity.m_20191_().minY + entity.m_20191_().maxY) / 2.0D;
        this.setLookAt(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    // Host-internal, once per server AI step: turn the head toward the look point for two ticks after each request, else back to the body.
    public void tick() {
        // Minecraft resets the pitch here only when an overridable resetXRotOnTick hook allows it;
        // this stub always resets it, so subclasses cannot keep their pitch.
        this.mob.setXRot(0.0F);
        if (this.lookAtCooldown > 0) {
            --this.lookAtCooldown;
            double dx = this.wantedX - this.mob.m_20185_();
            double dy = this.wantedY - this.mob.getEyeY();
            double dz = this.wantedZ - this.mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dz) > 1.0E-5F || Math.abs(dx) > 1.0E-5F) {
                float yaw = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
                this.mob.yHeadRot = rotateTowards(this.mob.yHeadRot, yaw, this.yMaxRotSpeed);
            }
            if (Math.abs(dy) > 1.0E-5F || Math.abs(horizontal) > 1.0E-5F) {
                float pitch = (float) (-(Math.atan2(dy, horizontal) * (180F / Math.PI)));
                this.mob.setXRot(rotateTowards(this.mob.getXRot(), pitch, this.xMaxRotAngle));
            }
        } else {
            this.mob.yHeadRot = rotateTowards(this.mob.yHeadRot, this.mob.f_20883_, 10.0F);
        }
        if (!this.mob.m_21573_().m_26571_()) {
            float max = (float) this.mob.getMaxHeadYRot();
            float diff = Math.max(-max, Math.min(max, MoveControl.wrapDegrees(this.mob.yHeadRot - this.mob.f_20883_)));
            this.mob.yHeadRot = this.mob.f_20883_ + diff;
        }
    }

    protected static float rotateTowards(float from, float to, float maxDelta) {
        float diff = MoveControl.wrapDegrees(to - from);
        return from + Math.max(-maxDelta, Math.min(maxDelta, diff));
    }
}
