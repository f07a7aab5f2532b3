/*
 * Points GeckoLib at the skeleton's geometry, texture and animation files under the "untitled"
 * namespace. The animatable argument is not consulted, so every skeleton shares the same three
 * assets, and renaming a file means changing its path string here.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.SkeletonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class SkeletonModel extends GeoModel<SkeletonEntity> {
    @Override
    public class_2960 getModelResource(SkeletonEntity animatable) {
        return class_2960.method_60655("untitled", "geo/skeleton.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SkeletonEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/skeleton.png");
    }

    @Override
    public class_2960 getAnimationResource(SkeletonEntity animatable) {
        return class_2960.method_60655("untitled", "animations/skeleton.animation.json");
    }
}
