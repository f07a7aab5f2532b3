/*
 * Draws night witch entities through GeckoLib, each renderer built with its own NightWitchModel
 * that supplies the asset paths.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.NightWitchEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class NightWitchRenderer extends GeoEntityRenderer<NightWitchEntity> {
    public NightWitchRenderer(class_5617.class_5618 ctx) {
        super(ctx, new NightWitchModel());
    }
}
