// Stand-in for Minecraft's TrackTargetGoal (class_1405): a goal that sets its mob's target.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1405 extends class_1352 {
    /** mob */
    protected final class_1308 field_6660;

    /**
     * checkVisibility is ignored here, unlike Minecraft, which drops a target left unseen too
     * long.
     */
    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        method_6265(EnumSet.of(class_4134.TARGET));
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }
        double range = field_6660.method_45325(class_5134.field_23717);
        return field_6660.method_5858(target) <= range * range;
    }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
    }
}
