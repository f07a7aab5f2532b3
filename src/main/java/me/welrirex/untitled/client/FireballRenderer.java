/*
 * Draws FireballEntity through GeckoLib's GeoEntityRenderer, which gets its resources from the
 * FireballModel each renderer creates.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.FireballEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class FireballRenderer extends GeoEntityRenderer<FireballEntity> {

    public FireballRenderer(class_5617.class_5618 ctx) {
        super(ctx, new FireballModel());
    }

}
