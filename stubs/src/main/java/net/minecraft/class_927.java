// Stand-in for Minecraft's MobEntityRenderer (class_927).
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /** The shadow radius for a mob. */
    protected float method_55833(T entity) {
        return super.method_55832(entity);
    }

    /** hasLabel for a mob. */
    protected boolean method_4071(T entity) {
        return super.method_4055(entity);
    }
}
