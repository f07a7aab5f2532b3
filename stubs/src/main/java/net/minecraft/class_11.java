// Stand-in for Minecraft's Path (class_11): a found path, here the straight line to its end.
package net.minecraft;

public class class_11 {
    private final class_243 end;
    private boolean finished;

    public class_11(class_243 end) {
        this.end = end;
    }

    public class_243 getEnd() {
        return end;
    }

    /** isFinished */
    public boolean method_46() {
        return finished;
    }
}
