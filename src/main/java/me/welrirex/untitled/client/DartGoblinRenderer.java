/*
 * Draws dart goblin entities through GeckoLib, passing the renderer context together with a new
 * DartGoblinModel that supplies the model, texture and animation locations.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.DartGoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class DartGoblinRenderer extends GeoEntityRenderer<DartGoblinEntity> {
   public DartGoblinRenderer(class_5617.class_5618 context) {
      super(context, new DartGoblinModel());
   }
}
