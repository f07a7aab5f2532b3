package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.TowerHealthBarEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Entity renderer for health bar entities that draws nothing in the world.
 */
@Environment(EnvType.CLIENT)
public class TowerHealthBarRenderer extends class_897<TowerHealthBarEntity> {

    public TowerHealthBarRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(TowerHealthBarEntity entity, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        // Nothing is drawn in world space; tower health is shown on the HUD
    }

    /**
     * Returns null because render never draws anything that would use a texture.
     */
    @Override
    public class_2960 method_3931(TowerHealthBarEntity entity) {
        // Return null since we're not using textures for health bars
        return null;
    }
}
