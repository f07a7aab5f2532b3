/*
 * Picks GeckoLib assets for king towers by team. The geometry and texture getters ask TeamManager
 * for the entity's team on each call and choose the blue files for TEAM_1, while the animation
 * getter returns one file for every tower.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.gameplay.TeamManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for KingTower entity
 * Handles model, texture, and animation resource locations
 */
@Environment(EnvType.CLIENT)
public class KingTowerModel extends GeoModel<KingTowerEntity> {

    @Override
    public class_2960 getModelResource(KingTowerEntity animatable) {
        // Any team other than TEAM_1, including a null result, falls to the else branch and gets
        // the plain kingtower files.
        TeamManager.Team team = TeamManager.getEntityTeam(animatable);
        if (team == TeamManager.Team.TEAM_1) {
            return class_2960.method_60655("untitled", "geo/bluekingtower.geo.json");
        } else {
            return class_2960.method_60655("untitled", "geo/kingtower.geo.json");
        }
    }

    @Override
    public class_2960 getTextureResource(KingTowerEntity animatable) {
        TeamManager.Team team = TeamManager.getEntityTeam(animatable);
        if (team == TeamManager.Team.TEAM_1) {
            return class_2960.method_60655("untitled", "textures/entity/bluekingtower.png");
        } else {
            return class_2960.method_60655("untitled", "textures/entity/kingtower.png");
        }
    }

    @Override
    public class_2960 getAnimationResource(KingTowerEntity animatable) {
        // Both team geometries are driven by this one animation file, so they need matching bone
        // names for it to move them.
        return class_2960.method_60655("untitled", "animations/queentower.animation.json");
    }
}
