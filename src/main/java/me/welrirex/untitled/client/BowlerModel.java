/*
 * Maps the bowler entity to its GeckoLib geometry, texture and animation files in the untitled
 * namespace. Each getter ignores its animatable argument, so every bowler shares the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BowlerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class BowlerModel extends GeoModel<BowlerEntity> {

  @Override
  public class_2960 getModelResource(BowlerEntity animatable) {
    return class_2960.method_60655("untitled", "geo/bowler.geo.json");
  }

  @Override
  public class_2960 getTextureResource(BowlerEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/bowler.png");
  }

  @Override
  public class_2960 getAnimationResource(BowlerEntity animatable) {
    return class_2960.method_60655("untitled", "animations/bowler.animation.json");
  }

}
