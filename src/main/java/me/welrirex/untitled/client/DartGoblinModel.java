/*
 * Tells GeckoLib where the dart goblin's geometry, texture and animation files are, all under the
 * "untitled" namespace. Each getter ignores the entity it is given, so every dart goblin shares
 * one set of assets.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.DartGoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DartGoblinModel extends GeoModel<DartGoblinEntity> {
   @Override
   public class_2960 getModelResource(DartGoblinEntity animatable) {
      // The path is relative to that namespace's asset folder.
      return class_2960.method_60655("untitled", "geo/dartgoblin.geo.json");
   }
   
   @Override
   public class_2960 getTextureResource(DartGoblinEntity animatable) {
      return class_2960.method_60655("untitled", "textures/entity/dartgoblin.png");
   }
   
   @Override
   public class_2960 getAnimationResource(DartGoblinEntity animatable) {
      return class_2960.method_60655("untitled", "animations/dartgoblin.animation.json");
   }
}
