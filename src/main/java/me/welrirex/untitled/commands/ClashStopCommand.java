/*
 * Registers /clash stop, which resets every online player before tearing down match state. Each
 * player is unlocked, stopped in the elixir, timer, deck and saturation managers, has its
 * placement cooldown cleared and method_5448 called on method_31548, is told clash mode is off,
 * and is teleported to one fixed point. Only after the loop are game entities removed and the
 * tower destroyed, both in the caller's world.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;

import me.welrirex.untitled.gameplay.DeckManager;
import me.welrirex.untitled.gameplay.ElixirManager;
import me.welrirex.untitled.gameplay.MovementLockHandler;
import me.welrirex.untitled.gameplay.PlacementHandler;
import me.welrirex.untitled.gameplay.SaturationManager;
import me.welrirex.untitled.gameplay.TimerManager;
import me.welrirex.untitled.gameplay.TowerManager;
import me.welrirex.untitled.network.ClashTogglePayload;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ClashStopCommand implements CommandRegistrationCallback {
    public static void register() {
        CommandRegistrationCallback.EVENT.register(new ClashStopCommand());
    }

    @Override
    public void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("clash")
            .then(class_2170.method_9247("stop")
                .executes(ctx -> {
                    // The caller is needed only for its world, used by the entity and tower
                    // cleanup after the loop.
                    class_3222 player;
                    try {
                        player = ctx.getSource().method_9207(); // throws if not a player
                    } catch (Exception e) {
                        ctx.getSource().method_9213(class_2561.method_43470("This command can only be used by a player."));
                        return 0;
                    }
                    // Acts on all online players, not only the two /clash start placed, so anyone
                    // left watching is reset and moved too.
                    var serverPlayers = ctx.getSource().method_9211().method_3760().method_14571();
                    for (var p : serverPlayers) {
                        MovementLockHandler.unlock(p);
                        ElixirManager.stopFor(p);
                        TimerManager.stopFor(p);
                        DeckManager.stopFor(p);
                        SaturationManager.stopFor(p);
                        PlacementHandler.clearCooldown(p);
                        p.method_31548().method_5448();
                        // The false toggle reaches the ClashNetworking receiver, which hands it to
                        // its registered callback.
                        ServerPlayNetworking.send(p, new ClashTogglePayload(false));
                        double tpX = 0;
                        double tpY = 61;
                        double tpZ = 0;
                        float yaw = 0.0f;
                        float pitch = 0.0f;
                        // Every player lands at the same point with yaw and pitch set to zero, so
                        // their facing is reset as well.
                        p.method_14251(p.method_51469(), tpX, tpY, tpZ, yaw, pitch);
                    }
                    
                    // Remove game-spawned entities
                    TimerManager.removeAllGameEntities(player.method_51469());
                    
                    TowerManager.destroyTower(player.method_51469());
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Clash mode stopped. Tower destroyed."), false);
                    return 1;
                })
            )
        );
    }
}
