/*
 * Maps the bowler rock entity to GeckoLib geometry, texture and animation files, returning the
 * same three bowler paths as BowlerModel. Each getter ignores its animatable argument.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BowlerRockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class BowlerRockModel extends GeoModel<BowlerRockEntity> {

  @Override
  public class_2960 getModelResource(BowlerRockEntity animatable) {
    return class_2960.method_60655("untitled", "geo/bowler.geo.json");
  }

  @Override
  public class_2960 getTextureResource(BowlerRockEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/bowler.png");
  }

  @Override
  public class_2960 getAnimationResource(BowlerRockEntity animatable) {
    return class_2960.method_60655("untitled", "animations/bowler.animation.json");
  }

}
