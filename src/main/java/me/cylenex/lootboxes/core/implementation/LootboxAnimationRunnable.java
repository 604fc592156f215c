/*
 * On each tick, walks the shared stand-to-animation map, skipping dead stands and any without a
 * direction. It moves each stand's target height by the raise speed while turning its yaw, and
 * reverses direction once the stand is at least limit blocks from its start height. Within
 * slowdown distance of the upper or lower bound, the turn uses the slow speed instead of the fast
 * one. The computed position reaches the stand only through the version controller's rotation
 * call, which is skipped when rotation is disabled.
 */
package me.cylenex.lootboxes.core.implementation;

import java.util.Map;
import java.util.Set;

import me.cylenex.CyleNex;
import me.cylenex.api.versioncontroler.VersionControler;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

public class LootboxAnimationRunnable implements Runnable{

    private final LootboxAnimationSettings animationSettings;
    private final Map<ArmorStand, Animation> lootBoxes;

    private VersionControler versionControler;

    public LootboxAnimationRunnable(LootboxAnimationSettings animationSettings, Map<ArmorStand, Animation> lootBoxes){
        versionControler = CyleNex.getInstance().getVersionControler();

        this.animationSettings = animationSettings;
        this.lootBoxes = lootBoxes;

    }

    @Override
    public void run() {
        Set<Map.Entry<ArmorStand, Animation>> lootboxEntries = lootBoxes.entrySet();

        double blockLimit = animationSettings.getLimit();
        boolean lootboxRotationEnabled = animationSettings.isLootboxRotationEnabled();
        float slowSpeed = animationSettings.getSlowSpeed();
        float fastSpeed = animationSettings.getFastSpeed();
        double raiseSpeed = animationSettings.getRaiseSpeed();
        double slowdownDistance = animationSettings.getSlowdownDistance();

        for (Map.Entry<ArmorStand, Animation> lootboxEntry : lootboxEntries) {
            ArmorStand entity = lootboxEntry.getKey();
            Animation animation = lootboxEntry.getValue();

            if (entity.isDead()) continue;

            Animation.AnimationDirection animationDirection = animation.getAnimationDirection();
            if (animationDirection == null) continue;
            double initialY = animation.getY();

            double diff = Math.abs(initialY - entity.getLocation().getY());
            // For example, with limit 1.0, raise speed 0.05 and start Y 64, the stand reaches
            // about 65 after 20 ticks and turns down. It then passes 64 and reaches about 63,
            // where it turns up again, so it swings between about 63 and 65.
            if (diff >= blockLimit) {
                animationDirection = animationDirection.getOppositeAnimationDirection();
                animation.setAnimationDirection(animationDirection);
            }

            double highLimit = initialY + blockLimit;
            double lowLimit = initialY - blockLimit;

            // Both distances use the height before this tick's move.
            double diffHighLimit = Math.abs(entity.getLocation().getY() - highLimit);
            double diffLowLimit = Math.abs(entity.getLocation().getY() - lowLimit);

            Location entityLocation = entity.getLocation();

            //Default
            float updatedYaw = entityLocation.getYaw() + fastSpeed;
            double updatedY = entityLocation.getY() + raiseSpeed;

            //Up
            if (animationDirection.isUp()) {
                // With high limit 65 and slowdown distance 0.3, the slow speed applies from Y 64.7
                // upward.
                if (diffHighLimit <= slowdownDistance) updatedYaw = entityLocation.getYaw() + slowSpeed;
            }
            //Down
            else {
                // Going down reverses both the height step and the yaw step, so the stand turns
                // back the other way.
                updatedYaw = entityLocation.getYaw() - fastSpeed;
                updatedY = entityLocation.getY() - raiseSpeed;

                if (diffLowLimit <= slowdownDistance) updatedYaw = entityLocation.getYaw() - slowSpeed;
            }

            //Update
            entityLocation.setYaw(updatedYaw);
            entityLocation.setY(updatedY);

            double x = entityLocation.getX();
            double y = entityLocation.getY();
            double z = entityLocation.getZ();
            float yaw = entityLocation.getYaw();
            float pitch = entityLocation.getPitch();

            // When rotation is disabled, the computed position is dropped for this stand.
            if (!lootboxRotationEnabled) continue;
            versionControler.rotation(entity, x, y, z, yaw, pitch);
        }

    }
}
