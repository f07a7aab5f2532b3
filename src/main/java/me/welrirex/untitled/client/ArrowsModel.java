/*
 * Maps the arrows entity to its GeckoLib geometry, texture and animation files in the untitled
 * namespace. Each getter ignores its animatable argument, so every instance shares the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.ArrowsEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class ArrowsModel extends GeoModel<ArrowsEntity> {

  @Override
  public class_2960 getModelResource(ArrowsEntity animatable) {
    return class_2960.method_60655("untitled", "geo/arrows.geo.json");
  }

  @Override
  public class_2960 getTextureResource(ArrowsEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/arrows.png");
  }

  @Override
  public class_2960 getAnimationResource(ArrowsEntity animatable) {
    return class_2960.method_60655("untitled", "animations/arrows.animation.json");
  }

}
