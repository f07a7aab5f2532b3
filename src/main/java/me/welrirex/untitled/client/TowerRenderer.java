package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.TowerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for Tower entity
 */
@Environment(EnvType.CLIENT)
public class TowerRenderer extends GeoEntityRenderer<TowerEntity> {

    /**
     * The context goes to GeckoLib unchanged; only the model is chosen here, one fresh instance
     * per renderer.
     */
    public TowerRenderer(class_5617.class_5618 ctx) {
        // Binds the renderer to the tower model for every tower entity.
        super(ctx, new TowerModel());
    }
}
