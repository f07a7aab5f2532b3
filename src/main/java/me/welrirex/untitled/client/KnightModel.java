/*
 * Resolves GeckoLib resources for knights. Each of the three getters builds a constant identifier
 * in the "untitled" namespace without reading the entity, so all knights share one model, skin and
 * animation set, and each path must name its asset as stored there.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.KnightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Knight entity
 * Handles model, texture, and animation resource locations
 */
@Environment(EnvType.CLIENT)
public class KnightModel extends GeoModel<KnightEntity> {

    @Override
    public class_2960 getModelResource(KnightEntity animatable) {
        return class_2960.method_60655("untitled", "geo/knight.geo.json");
    }

    @Override
    public class_2960 getTextureResource(KnightEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/knight.png");
    }

    @Override
    public class_2960 getAnimationResource(KnightEntity animatable) {
        return class_2960.method_60655("untitled", "animations/knight.animation.json");
    }
}
