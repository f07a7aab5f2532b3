/*
 * Maps the archer entity to its GeckoLib geometry, texture and animation files in the untitled
 * namespace. Each getter ignores its animatable argument, so every archer shares the same three
 * resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.ArchersEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class ArchersModel extends GeoModel<ArchersEntity> {

  @Override
  public class_2960 getModelResource(ArchersEntity animatable) {
    return class_2960.method_60655("untitled", "geo/archer.geo.json");
  }

  @Override
  public class_2960 getTextureResource(ArchersEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/archer.png");
  }

  @Override
  public class_2960 getAnimationResource(ArchersEntity animatable) {
    return class_2960.method_60655("untitled", "animations/archer.animation.json");
  }

}
