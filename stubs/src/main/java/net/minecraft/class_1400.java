// Stand-in for Minecraft's ActiveTargetGoal (class_1400): targets the nearest living entity of a class within follow range.
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> targetClass;
    private final Predicate<class_1309> targetPredicate;
    /** targetEntity */
    protected class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, checkVisibility, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> targetPredicate) {
        super(mob, checkVisibility);
        this.targetClass = targetClass;
        this.targetPredicate = targetPredicate;
    }

    @Override
    public boolean method_6264() {
        double range = field_6660.method_45325(class_5134.field_23717);
        // Ignores checkVisibility and searches on every call, unlike Minecraft, which checks sight
        // and by default searches on one call in ten.
        field_6644 = field_6660.method_37908().method_8390(targetClass, field_6660.method_5829().method_1009(range, 4.0, range),
                        e -> e != field_6660 && e.method_5805() && (targetPredicate == null || targetPredicate.test(e)))
                .stream().min(Comparator.comparingDouble(field_6660::method_5858)).orElse(null);
        return field_6644 != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6644);
    }
}
