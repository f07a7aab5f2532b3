// Stand-in for Minecraft's DamageSource (class_1282): a kind of damage and who dealt it.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 attacker;
    private final boolean bypassesInvulnerability;

    public class_1282(String name, class_1297 attacker, boolean bypassesInvulnerability) {
        this.name = name;
        this.attacker = attacker;
        this.bypassesInvulnerability = bypassesInvulnerability;
    }

    public String getName() {
        return name;
    }

    public class_1297 getAttacker() {
        return attacker;
    }

    public boolean bypassesInvulnerability() {
        return bypassesInvulnerability;
    }
}
