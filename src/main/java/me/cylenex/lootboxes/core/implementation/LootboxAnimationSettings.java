/*
 * Carries the fixed numbers that drive the crate stand animation: whether it runs, how far and how
 * fast a stand moves, and where its turning slows.
 */
package me.cylenex.lootboxes.core.implementation;

/**
 * The settings of the crate stand animation
 */
public class LootboxAnimationSettings {

    /**
     * When false, the tests expect no movement at all, height included, not only no turning.
     */
    private final boolean lootboxRotationEnabled;
    private final double limit;
    /**
     * Measured toward the edge a stand is heading for. The tests use limit 1, slowdown 0.5, raise
     * 0.25, slow 1 and fast 10. With these, the yaw goes 10, 20, 21, 22 while rising from 64 to
     * 65, so the last two steps before each edge turn slowly.
     */
    private final double slowdownDistance;
    private final float slowSpeed;
    private final float fastSpeed;
    private final double raiseSpeed;

    /**
     * @param lootboxRotationEnabled whether the stands move at all
     * @param limit                  how far a stand moves above and below its centre
     * @param slowdownDistance       the distance to an edge within which a stand turns slowly
     * @param slowSpeed              the yaw change per tick near an edge
     * @param fastSpeed              the yaw change per tick elsewhere
     * @param raiseSpeed             the height change per tick
     */
    public LootboxAnimationSettings(boolean lootboxRotationEnabled, double limit, double slowdownDistance,
                                    float slowSpeed, float fastSpeed, double raiseSpeed) {
        this.lootboxRotationEnabled = lootboxRotationEnabled;
        this.limit = limit;
        this.slowdownDistance = slowdownDistance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        this.raiseSpeed = raiseSpeed;
    }

    public boolean isLootboxRotationEnabled() {
        return this.lootboxRotationEnabled;
    }

    public double getLimit() {
        return this.limit;
    }

    public double getSlowdownDistance() {
        return this.slowdownDistance;
    }

    public float getSlowSpeed() {
        return this.slowSpeed;
    }

    public float getFastSpeed() {
        return this.fastSpeed;
    }

    public double getRaiseSpeed() {
        return this.raiseSpeed;
    }
}
