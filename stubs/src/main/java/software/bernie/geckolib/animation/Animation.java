// Stand-in for GeckoLib's Animation: only its loop types.
package software.bernie.geckolib.animation;

public final class Animation {
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
