/*
 * Renders spear projectile entities on the client via GeckoLib, building a new
 * SpearProjectileModel for each renderer instance to resolve the spear's geometry, texture and
 * animations.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.SpearProjectileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class SpearProjectileRenderer extends GeoEntityRenderer<SpearProjectileEntity> {
    public SpearProjectileRenderer(class_5617.class_5618 context) {
        super(context, new SpearProjectileModel());
    }
}
