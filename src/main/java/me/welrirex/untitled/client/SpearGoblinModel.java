/*
 * Points GeckoLib at the spear goblin's geometry, texture and animation files under the "untitled"
 * namespace. The animatable argument is not consulted, so every spear goblin shares the same three
 * assets, and renaming a file means changing its path string here.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.SpearGoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class SpearGoblinModel extends GeoModel<SpearGoblinEntity> {
    @Override
    public class_2960 getModelResource(SpearGoblinEntity animatable) {
        return class_2960.method_60655("untitled", "geo/speargoblin.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SpearGoblinEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/speargoblin.png");
    }

    @Override
    public class_2960 getAnimationResource(SpearGoblinEntity animatable) {
        return class_2960.method_60655("untitled", "animations/speargoblin.animation.json");
    }
}
