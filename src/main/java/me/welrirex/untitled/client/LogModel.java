/*
 * Returns the log entity's GeckoLib geometry, texture and animation locations. The entity argument
 * is not used, so every log resolves to the same three files in the "untitled" namespace, and
 * changing an asset's file name means changing the matching string here.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.LogEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Log entity
 * Defines models, textures, and animation resources for log visual effects
 */
@Environment(EnvType.CLIENT)
public class LogModel extends GeoModel<LogEntity> {

    @Override
    public class_2960 getModelResource(LogEntity animatable) {
        return class_2960.method_60655("untitled", "geo/log.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LogEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/log.png");
    }

    @Override
    public class_2960 getAnimationResource(LogEntity animatable) {
        return class_2960.method_60655("untitled", "animations/log.animation.json");
    }
}
