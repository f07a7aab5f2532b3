/*
 * Maps the barbarian entity to its GeckoLib geometry, texture and animation files in the untitled
 * namespace. Each getter ignores its animatable argument, so every barbarian shares the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BarbarianEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class BarbarianModel extends GeoModel<BarbarianEntity> {

  @Override
  public class_2960 getModelResource(BarbarianEntity animatable) {
    return class_2960.method_60655("untitled", "geo/barbarian.geo.json");
  }

  @Override
  public class_2960 getTextureResource(BarbarianEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/barbarian.png");
  }

  @Override
  public class_2960 getAnimationResource(BarbarianEntity animatable) {
    return class_2960.method_60655("untitled", "animations/barbarian.animation.json");
  }

}
