/*
 * Empty mixin on class_1657; it adds no injections or members.
 */
package me.welrirex.untitled.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1657.class)
public class PlayerEntityMixin {
}
