// Stand-in for Minecraft's DamageSources (class_8109): the damage sources the mod deals.
package net.minecraft;

public class class_8109 {
    /** mobAttack */
    public class_1282 method_48812(class_1309 attacker) {
        // The attacker is ignored here.
        return new class_1282(false);
    }

    /** generic */
    public class_1282 method_48830() {
        return new class_1282(false);
    }

    /** magic */
    public class_1282 method_48831() {
        return new class_1282(false);
    }

    public class_1282 genericKill() {
        return new class_1282(true);
    }
}
