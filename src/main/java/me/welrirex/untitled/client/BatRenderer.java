/*
 * Client-side GeckoLib renderer for bat entities; the constructor gives the renderer context a new
 * BatModel, which supplies the resource paths it draws from.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.BatEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class BatRenderer extends GeoEntityRenderer<BatEntity> {

    public BatRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BatModel());
    }
}
