// Stand-in for Minecraft's MobEntity (class_1308): goals (their selectors run in full every other tick), target, navigation, look direction and whether it attacks.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    /** goalSelector */
    protected final class_1355 field_6201 = new class_1355();
    /** targetSelector */
    protected final class_1355 field_6185 = new class_1355();
    /** moveControl */
    protected class_1335 field_6207;
    private final class_1333 lookControl;
    private final class_1408 navigation;
    private class_1309 target;
    private boolean aiDisabled;
    private boolean attacking;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.lookControl = new class_1333(this);
        this.navigation = method_5965(world);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return method_26827().add(class_5134.field_23717);
    }

    /** initGoals */
    protected void method_5959() {
    }

    /** createNavigation */
    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    /** getNavigation */
    public class_1408 method_5942() {
        return navigation;
    }

    /** getLookControl */
    public class_1333 method_5988() {
        return lookControl;
    }

    /** getMaxLookPitchChange */
    public int method_5978() {
        return 40;
    }

    /** getTarget */
    public class_1309 method_5968() {
        return target;
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** setAiDisabled */
    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    /** isAttacking: set while a melee attack goal runs. */
    public boolean method_6510() {
        return attacking;
    }

    /** setAttacking */
    void setAttacking(boolean attacking) {
        this.attacking = attacking;
    }

    /** lookAtEntity: turns at once to face the entity. */
    public void method_5951(class_1297 targetEntity, float maxYawChange, float maxPitchChange) {
        double dx = targetEntity.method_23317() - method_23317();
        double dz = targetEntity.method_23321() - method_23321();
        double dy = targetEntity.method_23318() - method_23318();
        // The angle limits are ignored here, whereas Minecraft turns by at most maxYawChange and
        // maxPitchChange per call.
        method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    /** getAmbientSound */
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected void tickNewAi() {
        if (aiDisabled) {
            return;
        }
        // The selectors run in full every other tick; in between, only goals that should run every tick do.
        if (field_6012 % 2 != 0 && field_6012 > 1) {
            field_6185.tickGoals(false);
            field_6201.tickGoals(false);
        } else {
            field_6185.tick();
            field_6201.tick();
        }
        navigation.tick();
    }
}
