/*
 * Sorts living entities into flying and melee groups, each by an instanceof OR over a fixed set of
 * entity classes. The two groups overlap: BatEntity returns true from both methods, so callers
 * cannot treat the answers as exclusive. Any class not listed, players included, returns false
 * from both.
 */
package me.welrirex.untitled.gameplay;

import me.welrirex.untitled.entities.BabyDragonEntity;
import me.welrirex.untitled.entities.BalloonEntity;
import me.welrirex.untitled.entities.BarbarianEntity;
import me.welrirex.untitled.entities.BatEntity;
import me.welrirex.untitled.entities.GoblinEntity;
import me.welrirex.untitled.entities.GolemEntity;
import me.welrirex.untitled.entities.HogRiderEntity;
import me.welrirex.untitled.entities.KnightEntity;
import me.welrirex.untitled.entities.MegaKnightEntity;
import me.welrirex.untitled.entities.MiniPekkaEntity;
import me.welrirex.untitled.entities.MinionsEntity;
import me.welrirex.untitled.entities.NightWitchEntity;
import me.welrirex.untitled.entities.PekkaEntity;
import me.welrirex.untitled.entities.SkeletonEntity;

import net.minecraft.class_1309;

/**
 * Helper class to identify which entities can fly and which are melee entities
 */
public class FlyingEntityHelper {
    /**
     * Check if an entity can fly
     */
    public static boolean isFlyingEntity(class_1309 entity) {
        // Only these four classes, and their subclasses through instanceof, count as flying. A
        // null entity returns false.
        return entity instanceof BalloonEntity ||
                entity instanceof BabyDragonEntity ||
                entity instanceof MinionsEntity ||
                entity instanceof BatEntity;
    }

    /**
     * Check if an entity is a melee entity
     */
    public static boolean isMeleeEntity(class_1309 entity) {
        // Eleven classes match here. Instances of other entities, such as ArchersEntity or
        // WizardEntity, return false, so a new melee unit must be added to this chain.
        return entity instanceof KnightEntity ||
                entity instanceof GolemEntity ||
                entity instanceof MegaKnightEntity ||
                entity instanceof PekkaEntity ||
                entity instanceof MiniPekkaEntity ||
                entity instanceof BarbarianEntity ||
                entity instanceof GoblinEntity ||
                entity instanceof SkeletonEntity ||
                entity instanceof HogRiderEntity ||
                entity instanceof NightWitchEntity ||
                entity instanceof BatEntity; // Bat is both melee and flying
    }
}
