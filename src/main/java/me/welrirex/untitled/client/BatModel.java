/*
 * Maps the bat entity to its GeckoLib geometry, texture and animation files in the untitled
 * namespace. Each getter ignores its animatable argument, so every bat shares the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BatEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class BatModel extends GeoModel<BatEntity> {

  @Override
  public class_2960 getModelResource(BatEntity animatable) {
    return class_2960.method_60655("untitled", "geo/bat.geo.json");
  }

  @Override
  public class_2960 getTextureResource(BatEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/bat.png");
  }

  @Override
  public class_2960 getAnimationResource(BatEntity animatable) {
    return class_2960.method_60655("untitled", "animations/bat.animation.json");
  }

}
