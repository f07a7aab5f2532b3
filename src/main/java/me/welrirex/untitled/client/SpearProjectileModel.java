/*
 * Tells GeckoLib where the spear projectile's geometry, texture and animation files live under the
 * "untitled" namespace; each method ignores the entity passed in, so every spear uses the same
 * assets.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.SpearProjectileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class SpearProjectileModel extends GeoModel<SpearProjectileEntity> {
    @Override
    public class_2960 getModelResource(SpearProjectileEntity animatable) {
        return class_2960.method_60655("untitled", "geo/spear.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SpearProjectileEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/spear.png");
    }

    @Override
    public class_2960 getAnimationResource(SpearProjectileEntity animatable) {
        // Animation clips are read from the spear goblin's animation file rather than a
        // spear-specific one.
        return class_2960.method_60655("untitled", "animations/speargoblin.animation.json");
    }
}
