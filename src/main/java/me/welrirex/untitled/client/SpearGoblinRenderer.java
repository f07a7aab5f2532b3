/*
 * Draws spear goblin entities on the client through GeckoLib, pairing each renderer with a fresh
 * SpearGoblinModel that supplies the goblin's geometry, texture and animation resources.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.SpearGoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class SpearGoblinRenderer extends GeoEntityRenderer<SpearGoblinEntity> {
    public SpearGoblinRenderer(class_5617.class_5618 context) {
        super(context, new SpearGoblinModel());
    }
}
