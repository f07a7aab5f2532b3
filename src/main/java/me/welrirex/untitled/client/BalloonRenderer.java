/*
 * Client-side GeckoLib renderer for balloon entities; the constructor gives the renderer context a
 * new BalloonModel, which supplies the resource paths it draws from.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BalloonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class BalloonRenderer extends GeoEntityRenderer<BalloonEntity> {

  public BalloonRenderer(class_5617.class_5618 renderManager) {
    super(renderManager, new BalloonModel());
  }

}
