/*
 * Draws pekka entities through GeckoLib, each renderer built with its own PekkaModel that supplies
 * the asset paths.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.PekkaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class PekkaRenderer extends GeoEntityRenderer<PekkaEntity> {
    public PekkaRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PekkaModel());
    }
}
