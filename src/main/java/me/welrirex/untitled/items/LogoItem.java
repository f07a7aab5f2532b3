/*
 * Item with no behavior of its own, registered as LOGO.
 */
package me.welrirex.untitled.items;

import net.minecraft.class_1792;

public class LogoItem extends class_1792 {

    public LogoItem(class_1792.class_1793 settings) {
        super(settings);
    }

}
