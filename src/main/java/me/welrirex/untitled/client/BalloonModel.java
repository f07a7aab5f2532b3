/*
 * Maps the balloon entity to its GeckoLib geometry, texture and animation files in the untitled
 * namespace. Each getter ignores its animatable argument, so every balloon shares the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BalloonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class BalloonModel extends GeoModel<BalloonEntity> {

  @Override
  public class_2960 getModelResource(BalloonEntity animatable) {
    return class_2960.method_60655("untitled", "geo/balloon.geo.json");
  }

  @Override
  public class_2960 getTextureResource(BalloonEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/balloon.png");
  }

  @Override
  public class_2960 getAnimationResource(BalloonEntity animatable) {
    return class_2960.method_60655("untitled", "animations/balloon.animation.json");
  }

}
