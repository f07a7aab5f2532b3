/*
 * Gives GeckoLib the golem's geometry, texture and animation locations. None of the getters reads
 * the entity passed in, so every golem resolves to the same three files under the "untitled"
 * namespace, and each string must match its asset file's name there.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.GolemEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Golem entity
 * Handles model, texture, and animation resource locations
 */
@Environment(EnvType.CLIENT)
public class GolemModel extends GeoModel<GolemEntity> {

    @Override
    public class_2960 getModelResource(GolemEntity animatable) {
        return class_2960.method_60655("untitled", "geo/golem.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GolemEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/golem.png");
    }

    @Override
    public class_2960 getAnimationResource(GolemEntity animatable) {
        return class_2960.method_60655("untitled", "animations/golem.animation.json");
    }
}
