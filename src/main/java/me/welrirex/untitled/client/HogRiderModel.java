/*
 * Maps every hog rider to one set of GeckoLib assets. The getters return constant identifiers in
 * the "untitled" namespace and never look at the entity argument, so any per-entity variation
 * would need code here that reads it.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.HogRiderEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * 3D model for HogRider entity using custom geo.json file
 */
@Environment(EnvType.CLIENT)
public class HogRiderModel extends GeoModel<HogRiderEntity> {
    
    @Override
    public class_2960 getModelResource(HogRiderEntity animatable) {
        return class_2960.method_60655("untitled", "geo/hogrider.geo.json");
    }

    @Override
    public class_2960 getTextureResource(HogRiderEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/hogrider.png");
    }

    @Override
    public class_2960 getAnimationResource(HogRiderEntity animatable) {
        return class_2960.method_60655("untitled", "animations/hogrider.animation.json");
    }
}
