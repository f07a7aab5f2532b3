// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, tracked data, flags, name and removal.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.UUID;

public abstract class class_1297 implements class_9221 {
    private final class_1299<?> type;
    private class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 lastTickPos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_5529 removalReason;
    private class_238 boundingBox;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean invisible;
    private boolean invulnerable;
    private boolean glowing;
    private boolean noGravity;
    protected boolean onGround;
    /** noClip */
    public boolean field_5960;
    /** ignoreCameraFrustum */
    public boolean field_5985;
    /** velocityModified */
    public boolean field_6037;
    /** age */
    public int field_6012;
    /** dataTracker */
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.boundingBox = computeBox();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    /** initDataTracker */
    protected abstract void method_5693(class_2945.class_9222 builder);

    /** readCustomDataFromNbt */
    protected abstract void method_5749(class_2487 nbt);

    /** writeCustomDataToNbt */
    protected abstract void method_5652(class_2487 nbt);

    @Override
    public void method_5674(class_2940<?> data) {
    }

    public class_1299<?> getType() {
        return type;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    /** getDamageSources */
    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getUuidAsString */
    public String method_5845() {
        return uuid.toString();
    }

    /** getName: the custom name, else the type's name. */
    public class_2561 method_5477() {
        // Without a custom name this gives a literal of the type's name here; Minecraft gives the
        // type's translatable name.
        return customName != null ? customName : class_2561.method_43470(type.getName());
    }

    /** getCustomName */
    public class_2561 method_5797() {
        return customName;
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** isCustomNameVisible */
    public boolean method_5807() {
        return customNameVisible;
    }

    /** setCustomNameVisible */
    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    /** shouldRenderName */
    public boolean method_5733() {
        return method_5807();
    }

    /** getCommandSource */
    public class_2168 method_5671() {
        return new class_2168(method_5682(), this, method_5477().getString(), 2, msg -> { }, false);
    }

    // ----- position and motion

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = computeBox();
        if (field_6012 == 0) {
            lastTickPos = method_19538();
        }
    }

    /** setPosition */
    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** setVelocity */
    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** addVelocity */
    public void method_5762(double x, double y, double z) {
        method_18799(velocity.method_1031(x, y, z));
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** setYaw */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** getRotationVector: where yaw and pitch point. */
    public class_243 method_5720() {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        double horizontal = Math.cos(pitchRad);
        return new class_243(Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    public float getWidth() {
        return type.getDimensions().width();
    }

    /** getHeight */
    public float method_17682() {
        return type.getDimensions().height();
    }

    /** getEyeHeight */
    public float method_18381(class_4050 pose) {
        // The pose is ignored here, while Minecraft reads the eye height from the dimensions for
        // that pose, which default to 0.85 of the height.
        return method_17682() * 0.85F;
    }

    private class_238 computeBox() {
        double half = getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return boundingBox;
    }

    /** setBoundingBox */
    public void method_5857(class_238 box) {
        this.boundingBox = box;
    }

    /** distanceTo */
    public float method_5739(class_1297 entity) {
        return (float) Math.sqrt(method_5858(entity));
    }

    /** squaredDistanceTo */
    public double method_5858(class_1297 entity) {
        return method_19538().method_1025(entity.method_19538());
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** Moves by the velocity; gravity pulls it down to the floor at y 0 unless it has none. */
    protected void applyVelocity() {
        if (!noGravity && !onGround) {
            velocity = velocity.method_1031(0, -0.08, 0);
        }
        double newY = y + velocity.field_1351;
        onGround = !noGravity && newY <= 0.0;
        if (onGround) {
            newY = 0.0;
            velocity = new class_243(velocity.field_1352 * 0.6, 0, velocity.field_1350 * 0.6);
        }
        method_5814(x + velocity.field_1352, newY, z + velocity.field_1350);
    }

    // ----- flags

    /** isInvisible */
    public boolean method_5767() {
        return invisible;
    }

    /** setInvisible */
    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    /** isInvulnerable */
    public boolean method_5655() {
        return invulnerable;
    }

    /** setInvulnerable */
    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerableTo */
    public boolean method_5679(class_1282 source) {
        return method_31481() || method_5655() && !source.bypassesInvulnerability();
    }

    /** isGlowing */
    public boolean method_5851() {
        return glowing;
    }

    /** setGlowing */
    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    /** isCollidable */
    public boolean method_30948() {
        return false;
    }

    /** isPushable */
    public boolean method_5810() {
        // Living entities inherit false here, while Minecraft's LivingEntity is pushable while
        // alive and not a spectator or climbing.
        return false;
    }

    /** canAvoidTraps */
    public boolean method_5696() {
        return false;
    }

    /** isTouchingWater: there is no water in the flat world. */
    public boolean method_5799() {
        return false;
    }

    /** isSubmergedInWater */
    public boolean method_5869() {
        return false;
    }

    /** shouldRender */
    public boolean method_5640(double distance) {
        // A fixed limit of 4096, that is 64 squared, here; Minecraft scales the 64 by the box's
        // average side length and a render distance multiplier.
        return distance < 4096.0;
    }

    /** isAlive */
    public boolean method_5805() {
        return !method_31481();
    }

    // ----- ticking, damage and removal

    /** tick */
    public void method_5773() {
        method_5670();
    }

    /** baseTick: the position at the start of the tick is kept, to tell whether the entity moved in it. */
    public void method_5670() {
        lastTickPos = method_19538();
        field_6012++;
    }

    public class_243 getLastTickPos() {
        return lastTickPos;
    }

    /** damage: a plain entity takes no damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** handleFallDamage */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    /** kill */
    public void method_5768() {
        method_5650(class_5529.KILLED);
    }

    /** playSound: sounds are inert here. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    /** raycast: the block the entity looks at, as the world says. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // tickDelta and includeFluids are ignored here; Minecraft uses them for the eye position
        // between ticks and for whether fluids stop the ray.
        return world.raycast(this, maxDistance);
    }

    /** isRemoved */
    public boolean method_31481() {
        return removalReason != null;
    }

    /** remove */
    public void method_5650(class_5529 reason) {
        method_31745(reason);
    }

    /** setRemoved: taken out of its world. */
    public void method_31745(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
            if (world != null) {
                world.onRemoved(this);
            }
        }
    }

    /** discard */
    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    @Override
    public String toString() {
        // Minecraft's form uses the numeric id in place of the UUID and also gives the world and
        // the x, y and z.
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + uuid + "]";
    }

    /** Stand-in for Entity.RemovalReason. */
    public enum class_5529 {
        /**
         * Minecraft's RemovalReason has more values, for unloading with a chunk or a player and
         * for changing dimension.
         */
        KILLED,
        /** DISCARDED */
        field_26999
    }
}
