/*
 * Draws goblin entities with GeckoLib's entity renderer. The constructor passes a fresh
 * GoblinModel to the superclass, so geometry, texture and animation come from that model's fixed
 * paths.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.GoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for Goblin entity
 */
@Environment(EnvType.CLIENT)
public class GoblinRenderer extends GeoEntityRenderer<GoblinEntity> {

    public GoblinRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GoblinModel());
    }
}
