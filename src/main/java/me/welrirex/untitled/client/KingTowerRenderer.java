package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.KingTowerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for King Tower entity
 */
@Environment(EnvType.CLIENT)
public class KingTowerRenderer extends GeoEntityRenderer<KingTowerEntity> {

    /**
     * The context is passed on as given; each renderer builds its own king tower model rather than
     * sharing one.
     */
    public KingTowerRenderer(class_5617.class_5618 ctx) {
        // Binds the renderer to the king tower model for every king tower entity.
        super(ctx, new KingTowerModel());
    }
}
