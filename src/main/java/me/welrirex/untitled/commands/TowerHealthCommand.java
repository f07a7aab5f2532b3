/*
 * Registers /towerhealth, which reports the tower health kept in TowerManager to any command
 * source, whether or not it is a player.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import me.welrirex.untitled.gameplay.TowerManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class TowerHealthCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess) {
        dispatcher.register(class_2170.method_9247("towerhealth")
            .executes(TowerHealthCommand::execute));
    }
    
    private static int execute(CommandContext<class_2168> context) {
        int health = TowerManager.getTowerHealth();
        int maxHealth = TowerManager.getMaxTowerHealth();
        // The fraction from getTowerHealthPercent is scaled to a percentage and printed with one
        // decimal, so 0.5 becomes "50.0%". String.format uses the default locale, so the decimal
        // separator can be a comma.
        double percent = TowerManager.getTowerHealthPercent() * 100;
        
        context.getSource().method_9226(() -> class_2561.method_43470("Tower Health: " + health + "/" + maxHealth + " (" + String.format("%.1f", percent) + "%)"), false);
        return 1;
    }
}
