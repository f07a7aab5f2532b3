// Stand-in for Minecraft's LivingEntityRenderer (class_922): poses and draws its model (which draws nothing).
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected final M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.field_4673 = shadowRadius;
    }

    /** The typed render: the model is posed from the entity and drawn. */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Limb swing and head yaw stay zero here, unlike Minecraft.
        model.method_2819(entity, 0, 0, entity.field_6012 + tickDelta, 0, entity.method_36455());
        model.method_2828(matrices, null, light, class_4608.field_21444, -1);
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** The shadow radius for a living entity. */
    protected float method_55832(T entity) {
        return field_4673;
    }

    /** hasLabel for a living entity. */
    protected boolean method_4055(T entity) {
        return super.method_3921(entity);
    }
}
