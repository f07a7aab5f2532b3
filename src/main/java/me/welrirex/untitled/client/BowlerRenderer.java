/*
 * Client-side GeckoLib renderer for bowler entities; the constructor gives the renderer context a
 * new BowlerModel, which supplies the resource paths it draws from.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BowlerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class BowlerRenderer extends GeoEntityRenderer<BowlerEntity> {

  public BowlerRenderer(class_5617.class_5618 renderManager) {
    super(renderManager, new BowlerModel());
  }

}
