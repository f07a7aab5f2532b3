/*
 * Points GeckoLib at the witch's geometry, texture and animation files in the "untitled"
 * namespace; the paths are fixed, so every witch entity shares the same assets whatever its state.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.WitchEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class WitchModel extends GeoModel<WitchEntity> {
    @Override
    public class_2960 getModelResource(WitchEntity animatable) {
        return class_2960.method_60655("untitled", "geo/witch.geo.json");
    }

    @Override
    public class_2960 getTextureResource(WitchEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/witch.png");
    }

    @Override
    public class_2960 getAnimationResource(WitchEntity animatable) {
        return class_2960.method_60655("untitled", "animations/witch.animation.json");
    }
}
