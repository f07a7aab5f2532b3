/*
 * Points GeckoLib at the night witch's geometry, texture and animation files under the "untitled"
 * namespace. The animatable argument is not consulted, so every night witch shares the same three
 * assets, and renaming a file means changing its path string here.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.NightWitchEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class NightWitchModel extends GeoModel<NightWitchEntity> {
    @Override
    public class_2960 getModelResource(NightWitchEntity animatable) {
        return class_2960.method_60655("untitled", "geo/nightwitch.geo.json");
    }

    @Override
    public class_2960 getTextureResource(NightWitchEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/nightwitch.png");
    }

    @Override
    public class_2960 getAnimationResource(NightWitchEntity animatable) {
        return class_2960.method_60655("untitled", "animations/nightwitch.animation.json");
    }
}
