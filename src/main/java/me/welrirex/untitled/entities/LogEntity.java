/*
 * Rolls a hazard along a fixed horizontal line once setMoveDirection is called. On each update it
 * steps half a block, damages and pushes opposing living entities near it, and discards itself
 * after 15 block-boundary crossings or when the next spot lacks solid ground or is blocked. No AI
 * goals are registered; all motion comes from setting the position directly in moveForward. While
 * moving, the roll sound plays every 21 updates, and a single looping "walk" animation plays
 * throughout.
 */
package me.welrirex.untitled.entities;

import java.util.List;

import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LogEntity extends class_1314 implements GeoEntity {
    private class_2338 startPos;
    private int blocksMoved = 0;
    /**
     * Cap on counted block-boundary crossings, checked after each update's move.
     */
    private final int maxBlocks = 15;
    /**
     * Unit horizontal vector; it stays null until setMoveDirection is called, and the log does not
     * move while it is null.
     */
    private class_243 moveDirection;
    private float yaw = 0;
    private int soundCooldown = 0;

    public LogEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5684(true);
        this.method_5875(true);
    }

    public void setMoveDirection(class_243 direction) {
        // The vertical part is dropped before normalizing, so (3, 5, 4) becomes (0.6, 0, 0.8).
        this.moveDirection = new class_243(direction.field_1352, 0, direction.field_1350).method_1029();
        // Yaw is atan2(z, x) in degrees minus 90; for example, a direction of (0, 0, 1) gives 90 -
        // 90 = 0.
        float yaw = (float) (Math.atan2(direction.field_1350, direction.field_1352) * 180.0 / Math.PI) - 90.0f;
        this.method_36456(yaw);
    }

    public static class_5132.class_5133 createLogAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23717, 0.0);
    }

    @Override
    protected void method_5959() {
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.startPos == null) {
            this.startPos = this.method_24515();
        }

        // Skips the update on which field_6012 is still zero.
        if (this.field_6012 > 0 && this.moveDirection != null) {
            this.moveForward();

            if (soundCooldown <= 0) {
                this.method_37908().method_43128(
                        null,
                        this.method_23317(),
                        this.method_23318(),
                        this.method_23321(),
                        ModSounds.THE_LOG_ROLL,
                        class_3419.field_15250,
                        2.0f,
                        1.0f
                );
                // Set to 20 and then counted down over 20 updates, so the sound plays on every
                // 21st moving update.
                soundCooldown = 20;
            } else {
                soundCooldown--;
            }
        }

        if (this.blocksMoved >= this.maxBlocks) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
    }

    private void moveForward() {
        if (this.moveDirection != null) {
            class_243 currentPos = this.method_19538();
            // Fixed step of 0.5 along the direction on each update, with no navigation or
            // collision resolution.
            class_243 newPos = currentPos.method_1019(this.moveDirection.method_1021(0.5));

            class_2338 newBlockPos = class_2338.method_49638(newPos);
            class_2338 blockBelow = newBlockPos.method_10074();

            // The floor below must be non-air and pass method_26212; the target cell must be air
            // or fail method_26212.
            boolean hasSolidBelow = !this.method_37908().method_8320(blockBelow).method_26215() &&
                    this.method_37908().method_8320(blockBelow).method_26212(this.method_37908(), blockBelow);

            boolean hasSpace = this.method_37908().method_8320(newBlockPos).method_26215() ||
                    !this.method_37908().method_8320(newBlockPos).method_26212(this.method_37908(), newBlockPos);

            // Any failed check discards the log at once, so it ends at drops and walls instead of
            // stopping in place.
            if (hasSolidBelow && hasSpace) {
                this.method_33574(newPos);
                // Counts only changes in floor x or z: a step from x 10.3 to 10.8 adds nothing,
                // while 10.8 to 11.3 adds one; a step that crosses both axes adds one.
                if (Math.floor(newPos.field_1352) != Math.floor(currentPos.field_1352) ||
                        Math.floor(newPos.field_1350) != Math.floor(currentPos.field_1350)) {
                    blocksMoved++;
                }
                damageEntitiesInPath();
            } else {
                this.method_5650(class_1297.class_5529.field_26999);
            }
        }
    }

    private void damageEntitiesInPath() {
        // Server only.
        if (this.method_37908().field_9236) return;

        // Widens the hitbox by 1.5 horizontally and 0.5 vertically on each side.
        class_238 damageBox = this.method_5829().method_1009(1.5, 0.5, 1.5);
        List<class_1309> nearbyEntities = this.method_37908().method_8390(
                class_1309.class,
                damageBox,
                e -> e != this && e.method_5805() && TeamManager.shouldTarget(this, e)
        );

        for (class_1309 entity : nearbyEntities) {
            class_243 originalVelocity = entity.method_18798();
            // The damage is a fixed 268; velocity is restored after the hit so only the push below
            // moves the entity.
            entity.method_5643(this.method_48923().method_48812(this), 268.0F);
            entity.method_18799(originalVelocity);

            // moveDirection is non-null here because this runs only from moveForward after its
            // null check; the push is 0.3 along the roll direction plus 0.1 upward.
            class_243 knockback = this.moveDirection.method_1021(0.3);
            entity.method_5762(knockback.field_1352, 0.1, knockback.field_1350);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "walk_controller", 0, state -> {
            state.setAnimation(RawAnimation.begin().thenLoop("walk"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15215;
    }

    @Override
    protected float method_6107() {
        return 0.4f;
    }

    @Override
    public boolean method_5655() {
        return true;
    }

    @Override
    public boolean method_5679(class_1282 damageSource) {
        return true;
    }
}
