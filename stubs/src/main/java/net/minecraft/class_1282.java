// Stand-in for Minecraft's DamageSource (class_1282): a kind of damage, and whether it passes invulnerability.
package net.minecraft;

public class class_1282 {
    private final boolean bypassesInvulnerability;

    public class_1282(boolean bypassesInvulnerability) {
        this.bypassesInvulnerability = bypassesInvulnerability;
    }

    public boolean bypassesInvulnerability() {
        return bypassesInvulnerability;
    }
}
