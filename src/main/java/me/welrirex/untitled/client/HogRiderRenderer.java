/*
 * Renders hog rider entities through GeckoLib, building one HogRiderModel in the constructor and
 * handing it to the superclass together with the renderer context Minecraft supplies.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.HogRiderEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for HogRider entity
 */
@Environment(EnvType.CLIENT)
public class HogRiderRenderer extends GeoEntityRenderer<HogRiderEntity> {
    
    public HogRiderRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new HogRiderModel());
    }
}
