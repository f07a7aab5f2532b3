/*
 * Points GeckoLib at the wizard's geometry, texture and animation files in the "untitled"
 * namespace; the paths are fixed, so every wizard entity shares the same assets whatever its
 * state.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.WizardEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class WizardModel extends GeoModel<WizardEntity> {
    @Override
    public class_2960 getModelResource(WizardEntity animatable) {
        return class_2960.method_60655("untitled", "geo/wizard.geo.json");
    }

    @Override
    public class_2960 getTextureResource(WizardEntity animatable) {
        return class_2960.method_60655("untitled", "textures/entity/wizard.png");
    }

    @Override
    public class_2960 getAnimationResource(WizardEntity animatable) {
        return class_2960.method_60655("untitled", "animations/wizard.animation.json");
    }
}
