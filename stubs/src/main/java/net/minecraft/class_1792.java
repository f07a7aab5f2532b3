// Stand-in for Minecraft's Item (class_1792): an item kind with its settings and what using it does.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /** use: does nothing by default. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.method_12832();
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        /** maxCount: stacks do not grow here, so it is not kept. */
        public class_1793 method_7889(int maxCount) {
            return this;
        }
    }
}
