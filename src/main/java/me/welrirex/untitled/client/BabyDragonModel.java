/*
 * Maps the baby dragon entity to its GeckoLib geometry, texture and animation files in the
 * untitled namespace. Each getter ignores its animatable argument, so every baby dragon shares the
 * same three resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BabyDragonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, so server-side code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class BabyDragonModel extends GeoModel<BabyDragonEntity> {

  @Override
  public class_2960 getModelResource(BabyDragonEntity animatable) {
    return class_2960.method_60655("untitled", "geo/babydragon.geo.json");
  }

  @Override
  public class_2960 getTextureResource(BabyDragonEntity animatable) {
    return class_2960.method_60655("untitled", "textures/entity/babydragon.png");
  }

  @Override
  public class_2960 getAnimationResource(BabyDragonEntity animatable) {
    return class_2960.method_60655("untitled", "animations/babydragon.animation.json");
  }

}
