// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect a living entity has.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;

    /** Effects do not wear off or act here, so only the type is kept. */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
    }

    public class_6880<class_1291> getEffectType() {
        return type;
    }
}
