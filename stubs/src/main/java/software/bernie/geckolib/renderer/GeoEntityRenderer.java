// Stand-in for GeckoLib's GeoEntityRenderer: reads the model's resources and runs the entity's animation controllers; draws nothing.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

import java.util.Map;
import java.util.WeakHashMap;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    protected final GeoModel<T> model;
    private final Map<T, class_243> lastPositions = new WeakHashMap<>();

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public class_2960 method_3931(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** An entity is moving when it moved since it was last rendered. */
    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        model.getModelResource(entity);
        model.getAnimationResource(entity);
        method_3931(entity);
        class_243 pos = entity.method_19538();
        class_243 last = lastPositions.put(entity, pos);
        boolean moving = last != null && last.method_1025(pos) > 1.0E-4;
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
            controller.process(moving);
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
