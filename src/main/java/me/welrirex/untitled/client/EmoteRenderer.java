package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.EmoteEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class EmoteRenderer extends class_927<EmoteEntity, EmoteModel> {
    /**
     * Every emote entity uses this single texture, whatever emote it carries.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("untitled", "textures/item/goblin_boohoo.png");

    public EmoteRenderer(class_5617.class_5618 context) {
        // The 0.5 is the shadow radius handed to the base renderer.
        super(context, new EmoteModel(context.method_32167(ModEntityModelLayers.EMOTE)), 0.5f);
    }

    @Override
    public class_2960 method_3931(EmoteEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_4054(EmoteEntity mobEntity, float entityYaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        matrixStack.method_22903();

        // Scale it up a bit - 3x normal size
        matrixStack.method_22905(3.0f, 3.0f, 3.0f);

        matrixStack.method_22904(0.0, 0.0, 0.0);

        // Rotate the model to face the entity's yaw direction (for left/right look)
        float yaw = mobEntity.method_36454();
        // Negating the yaw makes the model turn with the entity's facing rather than against it.
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(-yaw));

        // Render the model
        super.method_4054(mobEntity, entityYaw, tickDelta, matrixStack, vertexConsumerProvider, light);

        matrixStack.method_22909();
    }

    @Override
    protected float method_55832(EmoteEntity livingEntity) {
        // These overrides take the emote entity, the type the base methods expect, and hand it to
        // the mob versions.
        return super.method_55833(livingEntity);
    }

    @Override
    protected boolean method_4055(EmoteEntity livingEntity) {
        return super.method_4071(livingEntity);
    }

    @Override
    protected float method_55831(EmoteEntity entity) {
        return super.method_55833(entity);
    }

    @Override
    protected boolean method_3921(EmoteEntity entity) {
        return super.method_4071(entity);
    }

    @Override
    public void method_3936(EmoteEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The generic entry goes to the scaled, rotated path above.
        this.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
