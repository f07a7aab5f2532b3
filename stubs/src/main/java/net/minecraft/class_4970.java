// Stand-in for Minecraft's AbstractBlock (class_4970).
package net.minecraft;

public abstract class class_4970 {
    /** Stand-in for AbstractBlock.AbstractBlockState: air or solid. */
    public abstract static class class_4971 {
        private final boolean air;

        protected class_4971(boolean air) {
            this.air = air;
        }

        /** isAir */
        public boolean method_26215() {
            return air;
        }

        /** isSolidBlock */
        public boolean method_26212(class_1922 world, class_2338 pos) {
            // Any non-air block counts as solid here.
            return !air;
        }
    }
}
