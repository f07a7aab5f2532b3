package me.welrirex.untitled.gameplay;

import java.util.function.Predicate;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;

/**
 * Custom target goal that respects team boundaries.
 * Prevents team members from targeting each other.
 */
public class TeamAwareTargetGoal<T extends class_1309> extends class_1400<T> {
    /**
     * Kept across goal restarts, so the mob goes back to the same target after a stop.
     */
    private class_1309 stickyTarget = null;
    private static final double CLOSE_RANGE = 10.0; // blocks

    public TeamAwareTargetGoal(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob, targetClass, checkVisibility);
    }

    public TeamAwareTargetGoal(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> targetPredicate) {
        super(mob, targetClass, checkVisibility, targetPredicate);
    }

    @Override
    public boolean method_6264() {
        // If we have a sticky target, keep it if it's still valid
        if (stickyTarget != null && stickyTarget.method_5805() && TeamManager.shouldTarget(field_6660, stickyTarget)) {
            // Overrides whatever the base goal would pick while the sticky target is alive and
            // still a valid enemy.
            field_6644 = stickyTarget;
            return true;
        }
        
        // Otherwise check if we can find a new one
        if (!super.method_6264()) {
            return false;
        }

        // Final check that target is still valid
        if (field_6644 != null && TeamManager.shouldTarget(field_6660, field_6644)) {
            // If we have a sticky target but found a new one, only switch if the new one is in close range
            if (stickyTarget != null && stickyTarget.method_5805() && TeamManager.shouldTarget(field_6660, stickyTarget)) {
                double distToSticky = field_6660.method_5858(stickyTarget);
                double distToNew = field_6660.method_5858(field_6644);
                
                // Only switch if new target is closer and within close range
                if (distToNew < CLOSE_RANGE * CLOSE_RANGE && distToNew < distToSticky) {
                    stickyTarget = field_6644;
                    return true;
                } else {
                    // Revert to sticky target
                    field_6644 = stickyTarget;
                    // Returning false here still leaves field_6644 set to the sticky target.
                    return false;
                }
            } else {
                // No sticky target yet, set this as sticky
                stickyTarget = field_6644;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean method_6266() {
        // If we have a sticky target, keep it if still valid
        if (stickyTarget != null && stickyTarget.method_5805() && TeamManager.shouldTarget(field_6660, stickyTarget)) {
            field_6644 = stickyTarget;
            return true;
        }

        // Sticky target is no longer valid, drop it
        stickyTarget = null;
        return super.method_6266() && field_6644 != null && TeamManager.shouldTarget(field_6660, field_6644);
    }

    @Override
    public void method_6270() {
        super.method_6270();
        // Keep sticky target for next start unless it is no longer valid
        if (stickyTarget != null && (!stickyTarget.method_5805() || !TeamManager.shouldTarget(field_6660, stickyTarget))) {
            stickyTarget = null;
        }
    }
}
