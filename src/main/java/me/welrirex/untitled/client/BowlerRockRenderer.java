/*
 * Draws the bowler rock as a spinning, tilted vanilla cobblestone block rather than a GeckoLib
 * model. Each render call uses the block renderer taken from the context, wraps its transforms in
 * a matrix push and pop, then defers to the base renderer.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BowlerRockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class BowlerRockRenderer extends class_897<BowlerRockEntity> {

  private final class_776 blockRenderer;

  public BowlerRockRenderer(class_5617.class_5618 ctx) {
    super(ctx);
    this.blockRenderer = ctx.method_43337();
    this.field_4673 = 0.35f;
  }

  @Override
  public void method_3936(BowlerRockEntity entity, float entityYaw, float tickDelta, class_4587 matrices,
                     class_4597 vertexConsumers, int light) {
    matrices.method_22903();

    // Age in ticks plus the partial tick keeps the spin smooth between ticks: at age 10 with
    // tickDelta 0.5 the angle is 10.5 × 12 = 126 degrees.
    float age = entity.field_6012 + tickDelta;
    // Spin and tilt for visual effect
    matrices.method_22907(class_7833.field_40716.rotationDegrees(age * 12.0f));
    matrices.method_22907(class_7833.field_40714.rotationDegrees(15.0f));

    // Scale down slightly
    matrices.method_22905(0.9f, 0.9f, 0.9f);

    // Render cobblestone block
    blockRenderer.method_3353(class_2246.field_10445.method_9564(), matrices, vertexConsumers, light,
        class_4608.field_21444);

    // Popping here keeps the spin, tilt and scale out of the base render call and anything drawn
    // later.
    matrices.method_22909();
    super.method_3936(entity, entityYaw, tickDelta, matrices, vertexConsumers, light);
  }

  @Override
  public class_2960 method_3931(BowlerRockEntity entity) {
    return class_2960.method_60656("textures/block/cobblestone.png");
  }

}
