/*
 * Renders mini PEKKA entities through GeckoLib by passing the renderer context and a newly built
 * MiniPekkaModel to the superclass, which then draws with that model's assets.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.MiniPekkaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for MiniPEKKA entity
 */
@Environment(EnvType.CLIENT)
public class MiniPekkaRenderer extends GeoEntityRenderer<MiniPekkaEntity> {

    public MiniPekkaRenderer(class_5617.class_5618 ctx) {
        super(ctx, new MiniPekkaModel());
    }
}
