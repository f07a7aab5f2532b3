/*
 * Builds and registers each entity type of the mod under the untitled namespace in the
 * class_7923.field_41177 registry, one public static final class_1299 field per type. Each type is
 * built with FabricEntityTypeBuilder from a class_1311 group, a constructor reference and a
 * class_4048 size. The fields are initialized in declaration order the first time the class is
 * initialized, so calling registerModEntities performs all 29 registrations before its own body
 * runs. That method then attaches default attribute builders from each entity class's static
 * factory.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.Untitled;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * Registered as untitled:wizard in the class_1311.field_6294 group, the group shared by most
     * of the unit types below, with a 0.6 by 1.8 size.
     */
    public static final class_1299<WizardEntity> WIZARD = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "wizard"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, WizardEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    /**
     * Tower and king tower share the class_1311.field_17715 group and an identical 2.15 by 1.5
     * size, so their collision boxes match.
     */
    public static final class_1299<TowerEntity> TOWER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "tower"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, TowerEntity::new)
                    .dimensions(class_4048.method_18385(2.15F, 1.5F)).build()
    );

    public static final class_1299<KingTowerEntity> KING_TOWER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "king_tower"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, KingTowerEntity::new)
                    .dimensions(class_4048.method_18385(2.15F, 1.5F)).build()
    );

    /**
     * Given a 256-block tracking range and a tracked update rate of 1, unlike every other type
     * here which keeps the builder defaults; it has no attribute registration in
     * registerModEntities.
     */
    public static final class_1299<TowerHealthBarEntity> TOWER_HEALTH_BAR = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "tower_health_bar"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, TowerHealthBarEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.5F))
                    .trackRangeBlocks(256)
                    .trackedUpdateRate(1)
                    .build()
    );

    /**
     * Uses the class_1311.field_17715 group like the towers and projectiles, with a 1.0 by 1.0
     * size.
     */
    public static final class_1299<EmoteEntity> EMOTE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "emote"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, EmoteEntity::new)
                    .dimensions(class_4048.method_18385(1.0F, 1.0F))
                    .build()
    );

    /**
     * Placed in the class_1311.field_6294 group with a 1.0 by 2.0 size, rather than with the
     * projectile-style types in field_17715.
     */
    public static final class_1299<LogEntity> LOG = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "log"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, LogEntity::new)
                    .dimensions(class_4048.method_18385(1.0F, 2.0F))
                    .build()
    );

    public static final class_1299<ArchersEntity> ARCHERS = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "archers"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, ArchersEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    /**
     * Shares the 0.6 by 1.8 size and field_6294 group of the human-sized units rather than the 0.5
     * by 0.5 size of the other projectile types.
     */
    public static final class_1299<ArrowsEntity> ARROWS = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "arrows"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, ArrowsEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    /**
     * The explicit FireballEntity type argument on create fixes the builder's generic type so the
     * built type matches the class_1299<FireballEntity> field.
     */
    public static final class_1299<FireballEntity> FIREBALL = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "fireball"),
            FabricEntityTypeBuilder.<FireballEntity>create(class_1311.field_17715, FireballEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.5F))
                    .build()
    );

    public static final class_1299<GolemEntity> GOLEM = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "golem"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, GolemEntity::new)
                    .dimensions(class_4048.method_18385(1.0F, 2.0F)).build()
    );

    public static final class_1299<KnightEntity> KNIGHT = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "knight"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, KnightEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    public static final class_1299<MegaKnightEntity> MEGA_KNIGHT = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "mega_knight"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, MegaKnightEntity::new)
                    .dimensions(class_4048.method_18385(0.8F, 2.2F)).build()
    );

    /**
     * The 0.4 by 1.2 size here is the box MinionsEntity collides with;
     * MinionsEntity.createMinionsAttributes supplies its defaults in registerModEntities.
     */
    public static final class_1299<MinionsEntity> MINIONS = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "minions"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, MinionsEntity::new)
                    .dimensions(class_4048.method_18385(0.4F, 1.2F)).build()
    );

    public static final class_1299<WitchEntity> WITCH = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "witch"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, WitchEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    public static final class_1299<SkeletonEntity> SKELETON = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "skeleton"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, SkeletonEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    public static final class_1299<GoblinEntity> GOBLIN = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "goblin"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, GoblinEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    /**
     * Slightly taller than the other humanoids at 0.6 by 1.95.
     */
    public static final class_1299<BarbarianEntity> BARBARIAN = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "barbarian"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, BarbarianEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.95F))
                    .build()
    );

    public static final class_1299<MiniPekkaEntity> MINI_PEKKA = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "mini_pekka"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, MiniPekkaEntity::new)
                    .dimensions(class_4048.method_18385(0.9F, 2.0F)).build()
    );

    /**
     * The largest standing unit after the balloon, at 1.0 by 2.5, matching the baby dragon's
     * height.
     */
    public static final class_1299<PekkaEntity> PEKKA = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "pekka"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, PekkaEntity::new)
                    .dimensions(class_4048.method_18385(1.0F, 2.5F)).build()
    );

    public static final class_1299<HogRiderEntity> HOG_RIDER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "hog_rider"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, HogRiderEntity::new)
                    .dimensions(class_4048.method_18385(0.9F, 2.0F)).build()
    );

    public static final class_1299<NightWitchEntity> NIGHT_WITCH = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "night_witch"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, NightWitchEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    public static final class_1299<BatEntity> BAT = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "bat"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, BatEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.9F)).build()
    );

    /**
     * The tallest type here at 1.5 by 4.0.
     */
    public static final class_1299<BalloonEntity> BALLOON = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "balloon"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, BalloonEntity::new)
                    .dimensions(class_4048.method_18385(1.5F, 4.0F)).build()
    );

    public static final class_1299<BabyDragonEntity> BABY_DRAGON = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "baby_dragon"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, BabyDragonEntity::new)
                    .dimensions(class_4048.method_18385(1.2F, 2.5F)).build()
    );

    public static final class_1299<DartGoblinEntity> DART_GOBLIN = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "dart_goblin"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, DartGoblinEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    public static final class_1299<SpearGoblinEntity> SPEAR_GOBLIN = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "spear_goblin"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, SpearGoblinEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    /**
     * Like the fireball and bowler rock, it pins the generic type on create and uses a 0.5 by 0.5
     * size in class_1311.field_17715.
     */
    public static final class_1299<SpearProjectileEntity> SPEAR_PROJECTILE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "spear_projectile"),
            FabricEntityTypeBuilder.<SpearProjectileEntity>create(class_1311.field_17715, SpearProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.5F))
                    .build()
    );

    public static final class_1299<BowlerEntity> BOWLER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "bowler"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, BowlerEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F)).build()
    );

    public static final class_1299<BowlerRockEntity> BOWLER_ROCK = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("untitled", "bowler_rock"),
            FabricEntityTypeBuilder.<BowlerRockEntity>create(class_1311.field_17715, BowlerRockEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.5F))
                    .build()
    );

    /**
     * Each call passes a registered type together with the attribute builder from its own class.
     * The list covers every type field above except TOWER_HEALTH_BAR. Each type appears once here,
     * and each factory method is static and called once per invocation of this method.
     */
    public static void registerModEntities() {
        Untitled.LOGGER.info("Registering Mod Entities for untitled");

        // A type and its attribute builder must come from the same entity class: pairing a type
        // with another class's builder would give that entity another unit's defaults.
        FabricDefaultAttributeRegistry.register(WIZARD, WizardEntity.createWizardAttributes());
        FabricDefaultAttributeRegistry.register(TOWER, TowerEntity.createTowerAttributes());
        FabricDefaultAttributeRegistry.register(KING_TOWER, KingTowerEntity.createKingTowerAttributes());
        FabricDefaultAttributeRegistry.register(EMOTE, EmoteEntity.createEmoteAttributes());
        FabricDefaultAttributeRegistry.register(LOG, LogEntity.createLogAttributes());
        FabricDefaultAttributeRegistry.register(ARCHERS, ArchersEntity.createArchersAttributes());
        FabricDefaultAttributeRegistry.register(ARROWS, ArrowsEntity.createArrowsAttributes());
        FabricDefaultAttributeRegistry.register(FIREBALL, FireballEntity.createFireballAttributes());
        FabricDefaultAttributeRegistry.register(GOLEM, GolemEntity.createGolemAttributes());
        FabricDefaultAttributeRegistry.register(KNIGHT, KnightEntity.createKnightAttributes());
        FabricDefaultAttributeRegistry.register(MEGA_KNIGHT, MegaKnightEntity.createMegaKnightAttributes());
        // Supplies the minion defaults, including the 101.0 field_23721 value that
        // MinionsEntity.performAttack deals per hit.
        FabricDefaultAttributeRegistry.register(MINIONS, MinionsEntity.createMinionsAttributes());
        FabricDefaultAttributeRegistry.register(WITCH, WitchEntity.createWitchAttributes());
        FabricDefaultAttributeRegistry.register(SKELETON, SkeletonEntity.createSkeletonAttributes());
        FabricDefaultAttributeRegistry.register(GOBLIN, GoblinEntity.createGoblinAttributes());
        FabricDefaultAttributeRegistry.register(BARBARIAN, BarbarianEntity.createBarbarianAttributes());
        FabricDefaultAttributeRegistry.register(MINI_PEKKA, MiniPekkaEntity.createMiniPekkaAttributes());
        FabricDefaultAttributeRegistry.register(PEKKA, PekkaEntity.createPekkaAttributes());
        FabricDefaultAttributeRegistry.register(HOG_RIDER, HogRiderEntity.createHogRiderAttributes());
        FabricDefaultAttributeRegistry.register(NIGHT_WITCH, NightWitchEntity.createNightWitchAttributes());
        FabricDefaultAttributeRegistry.register(BAT, BatEntity.createBatAttributes());
        FabricDefaultAttributeRegistry.register(BALLOON, BalloonEntity.createBalloonAttributes());
        FabricDefaultAttributeRegistry.register(BABY_DRAGON, BabyDragonEntity.createBabyDragonAttributes());
        FabricDefaultAttributeRegistry.register(DART_GOBLIN, DartGoblinEntity.createDartGoblinAttributes());
        FabricDefaultAttributeRegistry.register(SPEAR_GOBLIN, SpearGoblinEntity.createSpearGoblinAttributes());
        // Projectiles such as the spear and bowler rock get default attributes here too, like the
        // fireball and arrows before them.
        FabricDefaultAttributeRegistry.register(SPEAR_PROJECTILE, SpearProjectileEntity.createSpearProjectileAttributes());
        FabricDefaultAttributeRegistry.register(BOWLER, BowlerEntity.createBowlerAttributes());
        FabricDefaultAttributeRegistry.register(BOWLER_ROCK, BowlerRockEntity.createBowlerRockAttributes());
    }
}
