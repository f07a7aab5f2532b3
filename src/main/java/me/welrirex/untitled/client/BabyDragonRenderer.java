/*
 * Client-side GeckoLib renderer for baby dragon entities; the constructor gives the renderer
 * context a new BabyDragonModel, which supplies the resource paths it draws from.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BabyDragonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class BabyDragonRenderer extends GeoEntityRenderer<BabyDragonEntity> {

  public BabyDragonRenderer(class_5617.class_5618 context) {
    super(context, new BabyDragonModel());
  }

}
