// Stand-in for Minecraft's Path (class_11): a found path; the straight line here is never finished before it is followed.
package net.minecraft;

public class class_11 {
    /** isFinished */
    public boolean method_46() {
        return false;
    }
}
