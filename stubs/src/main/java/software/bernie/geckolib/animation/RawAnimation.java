// Stand-in for GeckoLib's RawAnimation: a sequence of named animations and how each loops.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    /**
     * Stages are kept as text of name and loop type, not as GeckoLib's stage objects.
     */
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        stages.add(animationName + " (" + loopType.name().toLowerCase() + ")");
        return this;
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.PLAY_ONCE);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public List<String> getAnimationStages() {
        return stages;
    }

    @Override
    public String toString() {
        return String.join(" -> ", stages);
    }
}
