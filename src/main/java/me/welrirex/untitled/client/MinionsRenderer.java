/*
 * Draws minion entities with GeckoLib's entity renderer, handing the superclass the renderer
 * context and a new MinionsModel whose constant paths pick the assets.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.MinionsEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for Minions entity
 */
@Environment(EnvType.CLIENT)
public class MinionsRenderer extends GeoEntityRenderer<MinionsEntity> {

    public MinionsRenderer(class_5617.class_5618 ctx) {
        super(ctx, new MinionsModel());
    }
}
