/*
 * Client-side GeckoLib renderer for archer entities; the constructor gives the renderer context a
 * new ArchersModel, which supplies the resource paths it draws from.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.ArchersEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class ArchersRenderer extends GeoEntityRenderer<ArchersEntity> {

  public ArchersRenderer(class_5617.class_5618 ctx) {
    super(ctx, new ArchersModel());
  }

}
