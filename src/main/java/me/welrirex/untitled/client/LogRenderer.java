/*
 * Renders log entities through GeckoLib. The constructor passes the renderer context and a new
 * LogModel, whose fixed paths decide what is drawn.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.LogEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for Log entity
 */
@Environment(EnvType.CLIENT)
public class LogRenderer extends GeoEntityRenderer<LogEntity> {

    public LogRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new LogModel());
    }
}
