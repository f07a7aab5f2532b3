/*
 * Client-side GeckoLib renderer for arrows entities; the constructor gives the renderer context a
 * new ArrowsModel, which supplies the resource paths it draws from.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.ArrowsEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class ArrowsRenderer extends GeoEntityRenderer<ArrowsEntity> {

    public ArrowsRenderer(class_5617.class_5618 ctx) {
        super(ctx, new ArrowsModel());
    }
}
