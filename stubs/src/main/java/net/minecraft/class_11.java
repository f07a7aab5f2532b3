// Stand-in for Minecraft's Path (class_11): a found path; the straight line here always reaches its target.
package net.minecraft;

public class class_11 {
    /** reachesTarget */
    public boolean method_21655() {
        return true;
    }
}
