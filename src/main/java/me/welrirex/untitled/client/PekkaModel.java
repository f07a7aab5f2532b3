/*
 * Points GeckoLib at the pekka's geometry, texture and animation files under the "untitled"
 * namespace. The animatable argument is not consulted, so every pekka shares the same three
 * assets, and renaming a file means changing its path string here.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.PekkaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class PekkaModel extends GeoModel<PekkaEntity> {
    @Override
    public class_2960 getModelResource(PekkaEntity animatable) {
        return class_2960.method_60655("untitled", "geo/pekka.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PekkaEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/pekka.png");
    }

    @Override
    public class_2960 getAnimationResource(PekkaEntity animatable) {
        return class_2960.method_60655("untitled", "animations/pekka.animation.json");
    }
}
