/*
 * Points GeckoLib at the mega knight's assets. All three getters return constant identifiers in
 * the "untitled" namespace and disregard the entity they receive, so every mega knight uses the
 * same geometry, skin and animation set, and the strings must name files as they exist under that
 * namespace.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.MegaKnightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for MegaKnight entity
 * Handles model, texture, and animation resource locations
 */
@Environment(EnvType.CLIENT)
public class MegaKnightModel extends GeoModel<MegaKnightEntity> {

    @Override
    public class_2960 getModelResource(MegaKnightEntity animatable) {
        return class_2960.method_60655("untitled", "geo/megaknight.geo.json");
    }

    @Override
    public class_2960 getTextureResource(MegaKnightEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/megaknight.png");
    }

    @Override
    public class_2960 getAnimationResource(MegaKnightEntity animatable) {
        return class_2960.method_60655("untitled", "animations/megaknight.animation.json");
    }
}
