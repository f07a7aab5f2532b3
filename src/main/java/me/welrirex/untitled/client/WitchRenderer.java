/*
 * Renders witch entities on the client through GeckoLib, giving each renderer its own WitchModel
 * to supply the witch's geometry, texture and animations.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.WitchEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class WitchRenderer extends GeoEntityRenderer<WitchEntity> {
    public WitchRenderer(class_5617.class_5618 ctx) {
        super(ctx, new WitchModel());
    }
}
