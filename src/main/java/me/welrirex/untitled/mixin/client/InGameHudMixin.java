/*
 * Appends the mod's HUD layer to the end of class_329's method_1753, so it is drawn after that
 * method finishes its own rendering. Each frame it reads the window size from the client instance
 * once and hands the same context and dimensions to seven HUD renderers in a fixed sequence.
 */
package me.welrirex.untitled.mixin.client;

import me.welrirex.untitled.client.CenterMessageHud;
import me.welrirex.untitled.client.ElixirBarHud;
import me.welrirex.untitled.client.NextCardHud;
import me.welrirex.untitled.client.ScoreboardHud;
import me.welrirex.untitled.client.TimerHud;
import me.welrirex.untitled.client.TowerHealthBarHud;
import me.welrirex.untitled.client.VisualEffectsHud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    /**
     * remap = false makes the mixin match the name method_1753 literally instead of translating it
     * through mappings.
     */
    @Inject(method = "method_1753", at = @At("TAIL"), remap = false)
    private void untitled$renderClashHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        int width = class_310.method_1551().method_22683().method_4486();
        int height = class_310.method_1551().method_22683().method_4502();

        // Render custom HUD elements
        ScoreboardHud.render(context, width, height);
        TowerHealthBarHud.render(context, width, height);
        ElixirBarHud.render(context, width, height);
        NextCardHud.render(context, width, height);
        VisualEffectsHud.render(context, width, height);
        TimerHud.render(context, width, height);
        // Later calls draw over earlier ones where they overlap, so CenterMessageHud, called last,
        // ends up on top.
        CenterMessageHud.render(context, width, height);
    }

}
