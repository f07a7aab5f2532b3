/*
 * Draws skeleton entities through GeckoLib, each renderer built with its own SkeletonModel that
 * supplies the asset paths.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.SkeletonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class SkeletonRenderer extends GeoEntityRenderer<SkeletonEntity> {
    public SkeletonRenderer(class_5617.class_5618 ctx) {
        super(ctx, new SkeletonModel());
    }
}
