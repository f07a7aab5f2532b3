// Stand-in for Minecraft's GoalSelector (class_1355): runs goals by priority; a control is held by one goal at a time.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    /** add */
    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
    }

    /** getGoals */
    public Set<class_4135> method_35115() {
        return goals;
    }

    /** A running goal that should not continue stops; a free goal starts when its controls are free; then all running goals tick. */
    public void tick() {
        EnumSet<class_1352.class_4134> held = EnumSet.noneOf(class_1352.class_4134.class);
        for (class_4135 goal : goals.stream().sorted(Comparator.comparingInt(class_4135::getPriority)).toList()) {
            EnumSet<class_1352.class_4134> controls = goal.method_19058().getControls();
            boolean free = controls.stream().noneMatch(held::contains);
            if (goal.isRunning()) {
                if (!free || !goal.method_6266()) {
                    goal.method_6270();
                    continue;
                }
            } else if (free && goal.method_6264()) {
                goal.method_6269();
            } else {
                continue;
            }
            held.addAll(controls);
        }
        tickGoals(true);
    }

    /** tickGoals: the running goals tick; on the ticks between full ones, only those that should run every tick. */
    public void tickGoals(boolean all) {
        for (class_4135 goal : goals) {
            if (goal.isRunning() && (all || goal.method_19058().method_38846())) {
                goal.method_6268();
            }
        }
    }
}
