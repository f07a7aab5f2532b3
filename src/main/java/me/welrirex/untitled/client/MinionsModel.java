/*
 * Gives GeckoLib the minions' geometry, texture and animation locations, all constants in the
 * "untitled" namespace. The entity argument is ignored, so every minion looks and animates the
 * same. The texture is named minion.png, singular, while the other two files use minions.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.MinionsEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Minions entity
 * Defines models, textures, and animation resources for minion visual effects
 */
@Environment(EnvType.CLIENT)
public class MinionsModel extends GeoModel<MinionsEntity> {

    @Override
    public class_2960 getModelResource(MinionsEntity animatable) {
        return class_2960.method_60655("untitled", "geo/minions.geo.json");
    }

    @Override
    public class_2960 getTextureResource(MinionsEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/minion.png");
    }

    @Override
    public class_2960 getAnimationResource(MinionsEntity animatable) {
        return class_2960.method_60655("untitled", "animations/minions.animation.json");
    }
}
