/*
 * Gives GeckoLib the geometry, texture and animation locations for FireballEntity, all in the
 * "untitled" namespace. The entity argument is ignored, so every fireball uses the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.FireballEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class FireballModel extends GeoModel<FireballEntity> {

    @Override
    public class_2960 getModelResource(FireballEntity animatable) {
        return class_2960.method_60655("untitled", "geo/fireball.geo.json");
    }

    @Override
    public class_2960 getTextureResource(FireballEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/fireball.png");
    }

    @Override
    public class_2960 getAnimationResource(FireballEntity animatable) {
        return class_2960.method_60655("untitled", "animations/fireball.animation.json");
    }
}
