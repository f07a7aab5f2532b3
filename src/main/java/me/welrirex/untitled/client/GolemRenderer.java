package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.GolemEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for Golem entity
 */
@Environment(EnvType.CLIENT)
public class GolemRenderer extends GeoEntityRenderer<GolemEntity> {

    /**
     * The context goes to GeckoLib unchanged; only the model is chosen here, one fresh instance
     * per renderer.
     */
    public GolemRenderer(class_5617.class_5618 ctx) {
        // Binds the renderer to the golem model for every golem entity.
        super(ctx, new GolemModel());
    }
}
