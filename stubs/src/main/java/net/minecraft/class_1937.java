// Stand-in for Minecraft's World (class_1937): a flat floor (solid below y 0, air from y 0 up) and its entity list.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private final class_5819 random = new class_5819();
    /** isClient */
    public final boolean field_9236;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getServer */
    public abstract MinecraftServer method_8503();

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return random;
    }

    /** getBottomY */
    public int method_31607() {
        return -64;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Stone below y 0 and air elsewhere for every world; Minecraft reads the block from the
        // loaded chunk.
        return (pos.method_10264() < 0 ? class_2246.STONE : class_2246.AIR).method_9564();
    }

    /** isSpaceEmpty: nothing above the floor blocks movement. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        // Only checks the box bottom against the floor; Minecraft tests the box against block
        // shapes, entity collisions and the world border.
        return box.minY >= 0;
    }

    // ----- entities

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        // Always true, and an entity already listed is not added twice; Minecraft can refuse a
        // spawn, for example of an entity whose id is taken.
        return true;
    }

    /** Called when an entity is removed: it leaves the list. */
    public void onRemoved(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> getEntities() {
        return new ArrayList<>(entities);
    }

    /** getEntitiesByClass */
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entityClass.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box)
                    && predicate.test(entityClass.cast(entity))) {
                result.add(entityClass.cast(entity));
            }
        }
        return result;
    }

    /** getPlayers */
    public abstract List<? extends class_1657> method_18456();

    /** getClosestPlayer */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        for (class_1657 player : method_18456()) {
            double distance = player.method_5858(entity);
            if ((maxDistance < 0 || distance < maxDistance * maxDistance) && (closest == null || distance < closest.method_5858(entity))) {
                closest = player;
            }
        }
        return closest;
    }

    /** The block the entity looks at: what the launcher's `look` set, if within reach. */
    public class_239 raycast(class_1297 entity, double maxDistance) {
        if (entity instanceof class_3222 player && player.getLookedAtBlock() != null) {
            class_2338 pos = player.getLookedAtBlock();
            class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
            if (center.method_1022(entity.method_19538()) <= maxDistance + 1.0) {
                return new class_3965(pos, class_2350.UP);
            }
        }
        return new class_239(class_239.class_240.MISS);
    }

    /** Ticks every entity once (what the host does each game tick). */
    public void tickEntities() {
        for (class_1297 entity : getEntities()) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
    }

    // ----- sounds: inert

    /** playSound */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** playSound */
    public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
    }

    /** playSoundFromEntity */
    public void method_43129(class_1657 source, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
