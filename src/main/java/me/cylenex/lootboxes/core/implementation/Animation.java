/*
 * Holds one stand's animation state: a fixed centre height and a direction that flips between up
 * and down. Heights are measured from the centre. In the tests a stand centred at 64 with a limit
 * of 1 moves between 63 and 65.
 */
package me.cylenex.lootboxes.core.implementation;

/**
 * The animation state of one crate stand: its centre height and the way it moves
 */
public class Animation {

    /**
     * The centre height
     */
    private final double y;

    /**
     * The current direction
     */
    private AnimationDirection animationDirection;

    public Animation(double y, AnimationDirection animationDirection) {
        this.y = y;
        this.animationDirection = animationDirection;
    }

    public double getY() {
        return this.y;
    }

    public AnimationDirection getAnimationDirection() {
        return this.animationDirection;
    }

    public void setAnimationDirection(AnimationDirection animationDirection) {
        this.animationDirection = animationDirection;
    }

    /**
     * The way a stand moves
     */
    public enum AnimationDirection {
        UP,
        DOWN;

        public AnimationDirection getOppositeAnimationDirection() {
            return this == UP ? DOWN : UP;
        }

        public boolean isUp() {
            return this == UP;
        }
    }
}
