/*
 * Supplies GeckoLib with the goblin's three resource locations. Each getter ignores the entity it
 * is given and returns a fixed identifier in the "untitled" namespace, so every goblin shares one
 * geometry, texture and animation file. A renamed asset must be changed here to match.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.GoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Goblin entity
 * Handles model, texture, and animation resource locations
 */
@Environment(EnvType.CLIENT)
public class GoblinModel extends GeoModel<GoblinEntity> {

    @Override
    public class_2960 getModelResource(GoblinEntity animatable) {
        return class_2960.method_60655("untitled", "geo/goblin.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GoblinEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/goblin.png");
    }

    @Override
    public class_2960 getAnimationResource(GoblinEntity animatable) {
        return class_2960.method_60655("untitled", "animations/goblin.animation.json");
    }
}
