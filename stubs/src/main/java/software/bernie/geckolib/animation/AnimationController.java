// Stand-in for GeckoLib's AnimationController: runs its predicate and keeps the animation it set.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        // The transition time is ignored here, so nothing blends between animations.
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    /** A null or empty animation stops the controller. */
    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation == null || animation.getAnimationStages().isEmpty() ? null : animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    /** Runs the predicate, as rendering the animatable does; STOP clears the animation. */
    public PlayState process(boolean moving) {
        PlayState state = stateHandler.handle(new AnimationState<>(this, moving));
        if (state == PlayState.STOP) {
            currentAnimation = null;
        }
        return state;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
