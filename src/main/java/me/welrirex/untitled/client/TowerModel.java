/*
 * Picks a tower's GeckoLib geometry and texture from the team TeamManager reports for that entity,
 * so the choice is made again each time GeckoLib asks and follows any team change. TEAM_1 gets the
 * blue assets, and animations are shared by both variants.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.entities.TowerEntity;
import me.welrirex.untitled.gameplay.TeamManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class TowerModel extends GeoModel<TowerEntity> {

    @Override
    public class_2960 getModelResource(TowerEntity object) {
        // Any result other than TEAM_1, including whatever TeamManager returns for an entity
        // without a team, falls through to the red assets in both methods.
        TeamManager.Team team = TeamManager.getEntityTeam(object);

        if (team == TeamManager.Team.TEAM_1) {
            return class_2960.method_60655("untitled", "geo/bluetower.geo.json"); // Blue tower model
        } else {
            return class_2960.method_60655("untitled", "geo/queentower.json"); // Red tower model
        }
    }

    @Override
    public class_2960 getTextureResource(TowerEntity object) {
        TeamManager.Team team = TeamManager.getEntityTeam(object);

        if (team == TeamManager.Team.TEAM_1) {
            return class_2960.method_60655("untitled", "textures/entity/bluetower.png"); // Blue tower texture
        } else {
            return class_2960.method_60655("untitled", "textures/entity/qtower.png"); // Red tower texture
        }
    }

    @Override
    public class_2960 getAnimationResource(TowerEntity animatable) {
        // Both tower variants read their animations from this one file, so the blue geometry is
        // animated by the same clips as the red one.
        return class_2960.method_60655("untitled", "animations/queentower.animation.json"); // Use red tower animations
    }
}
