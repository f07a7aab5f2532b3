/*
 * Supplies GeckoLib with fixed mini PEKKA resource locations in the "untitled" namespace. No
 * getter reads the entity, so all instances share one geometry file, texture and animation file,
 * and each string must name its asset exactly as stored, since nothing here checks that the file
 * exists.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.MiniPekkaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for MiniPEKKA entity
 */
@Environment(EnvType.CLIENT)
public class MiniPekkaModel extends GeoModel<MiniPekkaEntity> {

    @Override
    public class_2960 getModelResource(MiniPekkaEntity animatable) {
        return class_2960.method_60655("untitled", "geo/minipekka.json");
    }

    @Override
    public class_2960 getTextureResource(MiniPekkaEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/minipekka.png");
    }

    @Override
    public class_2960 getAnimationResource(MiniPekkaEntity animatable) {
        return class_2960.method_60655("untitled", "animations/minipekka.animation.json");
    }
}
