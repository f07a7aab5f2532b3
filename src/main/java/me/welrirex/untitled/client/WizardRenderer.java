/*
 * Renders wizard entities on the client through GeckoLib, giving each renderer its own WizardModel
 * to supply the wizard's geometry, texture and animations.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.WizardEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class WizardRenderer extends GeoEntityRenderer<WizardEntity> {
    public WizardRenderer(class_5617.class_5618 ctx) {
        super(ctx, new WizardModel());
    }
}
