/*
 * Draws mega knight entities with GeckoLib's entity renderer. The constructor hands the superclass
 * the renderer context and a new MegaKnightModel that supplies the asset paths.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.MegaKnightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for MegaKnight entity
 */
@Environment(EnvType.CLIENT)
public class MegaKnightRenderer extends GeoEntityRenderer<MegaKnightEntity> {

    public MegaKnightRenderer(class_5617.class_5618 ctx) {
        super(ctx, new MegaKnightModel());
    }
}
