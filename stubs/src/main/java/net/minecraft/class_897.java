// Stand-in for Minecraft's EntityRenderer (class_897): draws nothing; what a renderer asks of its entity runs.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** shadowRadius */
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
    }

    /** render */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            // Only reads the name; Minecraft also draws the label.
            entity.method_5477();
        }
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** hasLabel */
    protected boolean method_3921(T entity) {
        return entity.method_5733() && entity.method_5797() != null;
    }

    /** getShadowRadius */
    protected float method_55831(T entity) {
        return field_4673;
    }
}
