// Stand-in for Minecraft's ActionResult (class_1269): the outcome of using an item.
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    CONSUME,
    PASS
}
