/*
 * Draws knight entities with GeckoLib's entity renderer, giving the superclass the renderer
 * context and a new KnightModel that supplies fixed asset paths.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.KnightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for Knight entity
 */
@Environment(EnvType.CLIENT)
public class KnightRenderer extends GeoEntityRenderer<KnightEntity> {

    public KnightRenderer(class_5617.class_5618 ctx) {
        super(ctx, new KnightModel());
    }
}
