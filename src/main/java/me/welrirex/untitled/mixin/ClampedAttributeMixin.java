package me.welrirex.untitled.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Returns the max health attribute's base value directly when it is above 1024.
 */
@Mixin(class_1309.class)
public class ClampedAttributeMixin {

    /**
     * Runs before the game's own computation. Only when the base max-health value is above 1024 is
     * the result replaced; otherwise the normal computation runs unchanged.
     */
    @Inject(method = "method_6063", at = @At("HEAD"), cancellable = true, remap = false)
    private void untitled$removeMaxHealthLimit(CallbackInfoReturnable<Float> cir) {
        class_1309 self = (class_1309)(Object)this;
        
        // Get the max health attribute instance to read its base value
        class_1324 attributeInstance = 
            self.method_5996(class_5134.field_23716);
        
        if (attributeInstance != null) {
            // Uses the base value, so attribute modifiers are ignored for bodies above 1024. For
            // example, a base of 2000 returns 2000.0 whatever modifiers are applied.
            double baseValue = attributeInstance.method_6201();
            
            // If health is set above 1024, use it directly instead of clamping
            if (baseValue > 1024.0) {
                // Since the base value is already above 1024 here, the lower bound of 1.0 never
                // changes the result.
                cir.setReturnValue((float)Math.max(1.0, baseValue));
            }
        }
    }
}
