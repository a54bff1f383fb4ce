/*
 * Drives a thrown fishing bobber through three states, FLYING, HOOKED_IN_ENTITY and BOBBING, with
 * one pass of method_5773 per tick. The player constructor derives the start point and throw
 * velocity from the thrower's yaw and pitch. While bobbing in water, the server runs
 * tickFishingLogic, which chains a wait countdown, then a fish-travel countdown, then a hook
 * window. Two synced values, HOOK_ENTITY_ID and CAUGHT_FISH, carry the hooked entity and the bite
 * to clients through method_5674. use() reels in: it pulls a hooked entity or drops loot through
 * FishingLootHelper, then removes the bobber, and both removal paths clear the owner's entry in
 * FishingBobberTracker.
 */
package wd40.hooked.entity.custom;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import wd40.hooked.Hooked;
import wd40.hooked.entity.ModEntities;
import wd40.hooked.item.custom.FishingRodItem;
import wd40.hooked.util.FishingBobberTracker;
import wd40.hooked.util.FishingLootHelper;

/**
 * Custom fishing bobber entity.
 * Handles fishing logic, water detection, particle effects, and rod interactions.
 */
public class FishingBobberEntity extends class_1676 {
    
    // ========== Entity Data Parameters ==========
    private static final class_2940<Integer> HOOK_ENTITY_ID = class_2945.method_12791(FishingBobberEntity.class, class_2943.field_13327);
    /**
     * HOOK_ENTITY_ID holds the hooked entity's id plus one, so 0 means none. CAUGHT_FISH turns
     * true when the fish-travel countdown ends and false when the hook window runs out.
     */
    private static final class_2940<Boolean> CAUGHT_FISH = class_2945.method_12791(FishingBobberEntity.class, class_2943.field_13323);
    
    // ========== Physics Constants ==========
    private static final double THROW_OFFSET = 0.3;
    /**
     * Together with THROW_VELOCITY_MAX, this bounds the vertical term -pitchSin/pitchCos, which
     * grows without limit as pitchCos nears zero.
     */
    private static final float THROW_VELOCITY_MIN = -5.0f;
    private static final float THROW_VELOCITY_MAX = 5.0f;
    private static final double THROW_VELOCITY_BASE = 0.6;
    private static final double THROW_VELOCITY_VARIANCE_MEAN = 0.5;
    /**
     * Each axis of the throw direction is scaled by 0.6/length plus a sample from method_43385
     * with mean 0.5 and this small spread, so throw speed varies only slightly.
     */
    private static final double THROW_VELOCITY_VARIANCE_DEV = 0.0103365;
    
    /**
     * On first water contact the velocity keeps 30% of x and z and 20% of y, which stops the
     * bobber sharply at the surface.
     */
    private static final double WATER_ENTRY_VELOCITY_X = 0.3;
    private static final double WATER_ENTRY_VELOCITY_Y = 0.2;
    private static final double WATER_ENTRY_VELOCITY_Z = 0.3;
    
    /**
     * An offset closer than 0.01 to the surface is pushed 0.1 further in its own sign, so 0.005
     * becomes 0.105; an offset of exactly 0 stays 0 because signum(0) is 0.
     */
    private static final double BOBBING_HEIGHT_THRESHOLD = 0.01;
    private static final double BOBBING_HEIGHT_ADJUSTMENT = 0.1;
    private static final double BOBBING_VELOCITY_X = 0.9;
    /**
     * The y velocity is reduced by offset times a random float times 0.2, pulling the bobber back
     * toward the water surface each tick.
     */
    private static final double BOBBING_VELOCITY_Y_MULTIPLIER = 0.2;
    private static final double BOBBING_VELOCITY_Z = 0.9;
    /**
     * While a fish is on, a downward term of -0.1 times the product of two random floats is added
     * to the y velocity.
     */
    private static final double CAUGHT_FISH_PULL_STRENGTH = -0.1;
    
    /**
     * Gravity is added only when the bobber is outside water, off the ground and has no hooked
     * entity.
     */
    private static final double GRAVITY = -0.03;
    /**
     * Applied after every move, so with no other force the velocity after 10 ticks is 0.92^10,
     * about 0.43 of the start.
     */
    private static final double VELOCITY_DAMPING = 0.92;
    private static final double HOOKED_ENTITY_BODY_HEIGHT = 0.8;
    /**
     * The pull on a hooked entity is 10% of the vector from the bobber to the player, so a player
     * 10 blocks away adds 1.0 along that axis.
     */
    private static final double PULL_ENTITY_STRENGTH = 0.1;
    
    // ========== Timing Constants ==========
    private static final int MAX_REMOVAL_TICKS = 1200;
    /**
     * outOfOpenWaterTicks is clamped to 0..10; reaching 10 forces inOpenWater to false while a
     * countdown is running.
     */
    private static final int MAX_OUT_OF_OPEN_WATER_TICKS = 10;
    /**
     * Compared with method_5858(player); 1024 is 32 squared.
     */
    private static final double MAX_FISHING_DISTANCE_SQ = 1024.0;
    /**
     * On a client, a true CAUGHT_FISH sets the y velocity to -0.4 times a value between MIN and
     * MAX, giving a dip between -0.24 and -0.4.
     */
    private static final float CAUGHT_FISH_VELOCITY_Y = -0.4f;
    private static final float CAUGHT_FISH_VELOCITY_MIN = 0.6f;
    private static final float CAUGHT_FISH_VELOCITY_MAX = 1.0f;
    
    /**
     * The open-water scan covers a 5 by 5 area on each of the four layers from one below to two
     * above the bobber.
     */
    private static final int OPEN_WATER_CHECK_MIN_Y = -1;
    private static final int OPEN_WATER_CHECK_MAX_Y = 2;
    private static final int OPEN_WATER_CHECK_RADIUS = 2;
    
    // ========== Damage Constants ==========
    private static final int DAMAGE_ENTITY_PULL = 3;
    private static final int DAMAGE_FISH_CAUGHT = 1;
    
    // ========== Fishing Constants ==========
    private static final float FISH_ANGLE_VARIANCE_MEAN = 0.0f;
    /**
     * The drift added to fishAngle each travel tick, sampled by method_62816 around 0 degrees.
     */
    private static final float FISH_ANGLE_VARIANCE_DEV = 9.188f;
    /**
     * Converts countdown ticks into distance, so a fish with 40 ticks left shows particles 4
     * blocks away, and they close in as the countdown falls.
     */
    private static final float FISH_TRAVEL_DISTANCE_MULTIPLIER = 0.1f;
    
    private static final float PARTICLE_OFFSET_Y_ABOVE_WATER = 1.0f;
    private static final float PARTICLE_OFFSET_Y_BELOW_WATER = -1.0f;
    private static final float PARTICLE_OFFSET_Y_BUBBLE = -0.1f;
    private static final float PARTICLE_VELOCITY_MULTIPLIER = 0.04f;
    private static final float PARTICLE_VELOCITY_Y = 0.01f;
    
    private static final float SPLASH_SOUND_VOLUME = 0.25f;
    private static final float SPLASH_SOUND_PITCH_BASE = 1.0f;
    private static final float SPLASH_SOUND_PITCH_VARIANCE = 0.4f;
    private static final float SPLASH_PARTICLE_Y_OFFSET = 0.5f;
    /**
     * The splash count is (int)(1 + size * 20); with the registered 0.25 size that is 6 particles.
     */
    private static final float SPLASH_PARTICLE_COUNT_MULTIPLIER = 20.0f;
    private static final float SPLASH_PARTICLE_COUNT_BASE = 1.0f;
    private static final float SPLASH_PARTICLE_SPREAD = 0.2f;
    
    /**
     * Scaled by FISH_TRAVEL_DISTANCE_MULTIPLIER, wait-phase splashes land between 2.5 and 6 blocks
     * from the bobber.
     */
    private static final float SPLASH_PARTICLE_RADIUS_MIN = 25.0f;
    private static final float SPLASH_PARTICLE_RADIUS_MAX = 60.0f;
    private static final float ANGLE_MIN = 0.0f;
    private static final float ANGLE_MAX = 360.0f;
    /**
     * Wait-phase splashes spawn 2 plus method_43048(2) particles.
     */
    private static final int SPLASH_PARTICLE_MIN = 2;
    private static final int SPLASH_PARTICLE_EXTRA = 2;
    private static final float SPLASH_PARTICLE_SPEED = 0.1f;

    /**
     * Reseeded at the start of every method_5773 from the low UUID bits XOR method_8510(), so its
     * draws within a tick depend only on those two values.
     */
    private final class_5819 velocityRandom = class_5819.method_43047();
    private boolean caughtFish;
    private int outOfOpenWaterTicks;
    private int removalTimer;
    /**
     * While above zero, a fish is on the hook and use() drops loot.
     */
    private int hookCountdown;
    private int waitCountdown;
    /**
     * Set from 20 to 80 when the wait ends; when it runs out, the bite starts the hook window.
     */
    private int fishTravelCountdown;
    private float fishAngle;
    /**
     * Once false, it stays false until hookCountdown and fishTravelCountdown both reach zero,
     * which resets it to true.
     */
    private boolean inOpenWater = true;
    @Nullable
    private class_1297 hookedEntity;
    /**
     * Starts FLYING; it moves to BOBBING on water contact or to HOOKED_IN_ENTITY on an entity hit,
     * and only a lost entity sends it back to FLYING.
     */
    private State state = State.FLYING;
    private final int luckBonus;
    /**
     * Subtracted from each newly drawn wait countdown.
     */
    private final int waitTimeReductionTicks;

    // Time the bobber was created, used for the fishing duration
    private final long fishingStartTime;

    /**
     * Negative bonuses are clamped to 0; the start time is wall-clock milliseconds, read later by
     * getFishingDuration.
     */
    public FishingBobberEntity(class_1299<? extends FishingBobberEntity> entityType, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        super(entityType, world);
        this.luckBonus = Math.max(0, luckBonus);
        this.waitTimeReductionTicks = Math.max(0, waitTimeReductionTicks);
        // Record when fishing started
        this.fishingStartTime = System.currentTimeMillis();
    }

    /**
     * Matches the two-argument factory reference in ModEntities, with no luck bonus and no wait
     * reduction.
     */
    public FishingBobberEntity(class_1299<? extends FishingBobberEntity> entityType, class_1937 world) {
        this(entityType, world, 0, 0);
    }

    /**
     * Sets the owner first, so getPlayerOwner works from the first tick.
     */
    public FishingBobberEntity(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        this(ModEntities.FISHING_BOBBER, world, luckBonus, waitTimeReductionTicks);
        this.method_7432(thrower);
        float pitch = thrower.method_36455();
        float yaw = thrower.method_36454();
        // 0.017453292 converts degrees to radians; subtracting pi turns the yaw terms so that
        // -yawSin and -yawCos point where the player faces.
        float yawCos = class_3532.method_15362(-yaw * 0.017453292F - 3.1415927F);
        float yawSin = class_3532.method_15374(-yaw * 0.017453292F - 3.1415927F);
        float pitchCos = -class_3532.method_15362(-pitch * 0.017453292F);
        float pitchSin = class_3532.method_15374(-pitch * 0.017453292F);
        // The start is 0.3 blocks along the same horizontal direction the velocity uses, at the
        // thrower's method_23320 height.
        double startX = thrower.method_23317() - yawSin * THROW_OFFSET;
        double startY = thrower.method_23320();
        double startZ = thrower.method_23321() - yawCos * THROW_OFFSET;
        this.method_5808(startX, startY, startZ, yaw, pitch);
        class_243 velocity = new class_243(-yawSin, class_3532.method_15363(-(pitchSin / pitchCos), THROW_VELOCITY_MIN, THROW_VELOCITY_MAX), -yawCos);
        double length = velocity.method_1033();
        // Example: with a level look (pitch 0), the vertical term is 0 and the horizontal length
        // is 1, so each axis is scaled by about 0.6 + 0.5 = 1.1.
        velocity = velocity.method_18805(THROW_VELOCITY_BASE / length + this.field_5974.method_43385(THROW_VELOCITY_VARIANCE_MEAN, THROW_VELOCITY_VARIANCE_DEV), THROW_VELOCITY_BASE / length + this.field_5974.method_43385(THROW_VELOCITY_VARIANCE_MEAN, THROW_VELOCITY_VARIANCE_DEV), THROW_VELOCITY_BASE / length + this.field_5974.method_43385(THROW_VELOCITY_VARIANCE_MEAN, THROW_VELOCITY_VARIANCE_DEV));
        this.method_18799(velocity);
        // Yaw and pitch are recomputed from the final velocity with method_15349 and converted to
        // degrees, so the bobber faces its direction of travel.
        this.method_36456((float)(class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 180.0F / 3.1415927410125732));
        this.method_36457((float)(class_3532.method_15349(velocity.field_1351, velocity.method_37267()) * 180.0F / 3.1415927410125732));
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    /**
     * Defaults mean no hooked entity and no bite.
     */
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(HOOK_ENTITY_ID, 0);
        builder.method_56912(CAUGHT_FISH, false);
    }

    @Override
    public void method_5674(class_2940<?> data) {
        if (HOOK_ENTITY_ID.equals(data)) {
            int hookEntityId = this.method_5841().method_12789(HOOK_ENTITY_ID);
            // Subtracts the plus-one encoding; a stored 0 clears the reference.
            this.hookedEntity = hookEntityId > 0 ? this.method_73183().method_8469(hookEntityId - 1) : null;
        }

        if (CAUGHT_FISH.equals(data)) {
            this.caughtFish = this.method_5841().method_12789(CAUGHT_FISH);
            if (this.caughtFish) {
                // Only the y velocity changes, to show the bite dip on the side that receives the
                // update.
                this.method_18800(this.method_18798().field_1352, CAUGHT_FISH_VELOCITY_Y * class_3532.method_15344(this.velocityRandom, CAUGHT_FISH_VELOCITY_MIN, CAUGHT_FISH_VELOCITY_MAX), this.method_18798().field_1350);
            }
        }
        super.method_5674(data);
    }

    @Override
    public void method_5773() {
        // The reseed must come before any velocityRandom draw in this tick.
        this.velocityRandom.method_43052(this.method_5667().getLeastSignificantBits() ^ this.method_73183().method_8510());
        super.method_5773();
        class_1657 playerEntity = this.getPlayerOwner();
        // An owner that is not a class_1657 also leaves getPlayerOwner null, so such a bobber is
        // removed on its first tick.
        if (playerEntity == null) {
            this.method_31472();
        } else if (this.method_73183().method_8608() || !this.removeIfInvalid(playerEntity)) {
            if (this.method_24828()) {
                ++this.removalTimer;
                // After 1200 ground ticks the bobber removes itself and skips the rest of the
                // tick.
                if (this.removalTimer >= MAX_REMOVAL_TICKS) {
                    this.method_31472();
                    return;
                }
            } else {
                this.removalTimer = 0;
            }

            float waterHeight = 0.0F;
            class_2338 blockPos = this.method_24515();
            class_3610 fluidState = this.method_73183().method_8316(blockPos);
            // Only water counts; any other fluid leaves waterHeight at 0, so inWater is false.
            if (fluidState.method_15767(class_3486.field_15517)) {
                waterHeight = fluidState.method_15763(this.method_73183(), blockPos);
            }

            boolean inWater = waterHeight > 0.0F;
            if (this.state == FishingBobberEntity.State.FLYING) {
                // Freezes the bobber and returns at once; the move and damping at the end of the
                // tick are skipped.
                if (this.hookedEntity != null) {
                    this.method_18799(class_243.field_1353);
                    this.state = FishingBobberEntity.State.HOOKED_IN_ENTITY;
                    return;
                }

                // Entering water also returns early, so bobbing physics starts on the next tick.
                if (inWater) {
                    this.method_18799(this.method_18798().method_18805(WATER_ENTRY_VELOCITY_X, WATER_ENTRY_VELOCITY_Y, WATER_ENTRY_VELOCITY_Z));
                    this.state = FishingBobberEntity.State.BOBBING;
                    return;
                }

                // Collision checks run only while flying; a hit can set hookedEntity, which the
                // next tick turns into HOOKED_IN_ENTITY.
                this.checkForCollision();
            } else {
                if (this.state == FishingBobberEntity.State.HOOKED_IN_ENTITY) {
                    // Check if hooked entity still exists and is in the same dimension
                    if (this.hookedEntity != null) {
                        // A removed entity, or one whose world key differs, is released and the
                        // bobber falls back to FLYING.
                        if (this.hookedEntity.method_31481() || this.hookedEntity.method_73183().method_27983() != this.method_73183().method_27983()) {
                            // Entity was removed or moved to a different dimension - clean up
                            this.updateHookedEntityId(null);
                            this.state = FishingBobberEntity.State.FLYING;
                        } else {
                            // Entity still valid, follow it
                            this.method_5814(this.hookedEntity.method_23317(), this.hookedEntity.method_23323(HOOKED_ENTITY_BODY_HEIGHT), this.hookedEntity.method_23321());
                        }
                    }
                    // Every HOOKED_IN_ENTITY tick returns here, so the bobber's own movement never
                    // runs while attached.
                    return;
                }

                if (this.state == FishingBobberEntity.State.BOBBING) {
                    class_243 velocity = this.method_18798();
                    // Example: block y 62, water height 0.9, y 62.95 and y velocity 0 give an
                    // offset of 0.05, so the bobber sits above the surface and is pushed down.
                    double offset = this.method_23318() + velocity.field_1351 - blockPos.method_10264() - waterHeight;
                    if (Math.abs(offset) < BOBBING_HEIGHT_THRESHOLD) {
                        offset += Math.signum(offset) * BOBBING_HEIGHT_ADJUSTMENT;
                    }

                    this.method_18800(velocity.field_1352 * BOBBING_VELOCITY_X, velocity.field_1351 - offset * this.field_5974.method_43057() * BOBBING_VELOCITY_Y_MULTIPLIER, velocity.field_1350 * BOBBING_VELOCITY_Z);
                    if (this.hookCountdown <= 0 && this.fishTravelCountdown <= 0) {
                        this.inOpenWater = true;
                    } else {
                        // While a countdown runs, openness can only go from true to false: it
                        // fails once 10 out-of-water ticks build up or the surrounding scan fails.
                        this.inOpenWater = this.inOpenWater && this.outOfOpenWaterTicks < MAX_OUT_OF_OPEN_WATER_TICKS && this.isOpenOrWaterAround(blockPos);
                    }

                    if (inWater) {
                        this.outOfOpenWaterTicks = Math.max(0, this.outOfOpenWaterTicks - 1);
                        if (this.caughtFish) {
                            this.method_18799(this.method_18798().method_1031(0.0, CAUGHT_FISH_PULL_STRENGTH * this.velocityRandom.method_43057() * this.velocityRandom.method_43057(), 0.0));
                        }

                        // Fishing progress is decided only on the server; clients learn of the
                        // bite through CAUGHT_FISH.
                        if (!this.method_73183().method_8608()) {
                            this.tickFishingLogic(blockPos);
                        }
                    } else {
                        this.outOfOpenWaterTicks = Math.min(MAX_OUT_OF_OPEN_WATER_TICKS, this.outOfOpenWaterTicks + 1);
                    }
                }
            }

            // Gravity is tied to the fluid at the block position rather than to inWater, so water
            // with zero height still blocks it.
            if (!fluidState.method_15767(class_3486.field_15517) && !this.method_24828() && this.hookedEntity == null) {
                this.method_18799(this.method_18798().method_1031(0.0, GRAVITY, 0.0));
            }

            // Moves by the current velocity through method_5784, then runs the rotation and
            // block-collision updates.
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_61409();
            this.method_26962();

            // A flying bobber that lands or sets field_5976 stops dead instead of sliding.
            if (this.state == FishingBobberEntity.State.FLYING && (this.method_24828() || this.field_5976)) {
                this.method_18799(class_243.field_1353);
            }

            this.method_18799(this.method_18798().method_1021(VELOCITY_DAMPING));
            this.method_23311();
        }
    }

    /**
     * Keeps the bobber only if the player is present and alive, holds a FishingRodItem in either
     * hand and is within 32 blocks; otherwise it removes the bobber and returns true.
     */
    private boolean removeIfInvalid(class_1657 player) {
        class_1799 mainHandStack = player.method_6047();
        class_1799 offHandStack = player.method_6079();
        boolean holdingMainRod = mainHandStack.method_7909() instanceof FishingRodItem;
        boolean holdingOffRod = offHandStack.method_7909() instanceof FishingRodItem;
        if (!player.method_31481() && player.method_5805() && (holdingMainRod || holdingOffRod) && this.method_5858(player) <= MAX_FISHING_DISTANCE_SQ) {
            return false;
        } else {
            this.method_31472();
            return true;
        }
    }

    private void checkForCollision() {
        // Finds the hit along this tick's path, using method_26958 as the filter, and passes it to
        // method_59860 to dispatch.
        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        this.method_59860(hitResult);
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Widens the superclass test so any live class_1542 can also be hit and hooked.
        return super.method_26958(entity) || entity.method_5805() && entity instanceof class_1542;
    }

    private void updateHookedEntityId(@Nullable class_1297 entity) {
        this.hookedEntity = entity;
        // Stores the id plus one, so an entity with id 0 is sent as 1 and 0 stays free to mean
        // none.
        this.method_5841().method_12778(HOOK_ENTITY_ID, entity == null ? 0 : entity.method_5628() + 1);
    }

    /**
     * Runs the wait, travel and hook countdowns in that priority, each decremented by
     * ticksPerCycle, except the hook window, which always counts down by 1.
     */
    private void tickFishingLogic(class_2338 pos) {
        class_3218 serverWorld = (class_3218)this.method_73183();
        int ticksPerCycle = 1;
        class_2338 blockPos = pos.method_10084();

        final float RAIN_SPEED_CHANCE = 0.25f;
        final int RAINING_SPEED_BONUS = 4;
        final float NO_SKY_ACCESS_CHANCE = 0.5f;
        final int NO_SKY_ACCESS_SLOWDOWN = 1;

        // Rain near the surface sets the step to 4 on a quarter of ticks; a blocked sky then
        // subtracts 1 on half of ticks, giving a step of 3, or 0, which stalls progress that tick.
        if (this.field_5974.method_43057() < RAIN_SPEED_CHANCE && this.method_73183().method_8520(blockPos)) {
            ticksPerCycle = RAINING_SPEED_BONUS;
        }

        if (this.field_5974.method_43057() < NO_SKY_ACCESS_CHANCE && !this.method_73183().method_8311(blockPos)) {
            ticksPerCycle -= NO_SKY_ACCESS_SLOWDOWN;
        }

        // In a development environment the hook window lasts 72000 to 144000 ticks and the wait 1
        // to 20; otherwise 20 to 40 and 100 to 600.
        int minHookTime = Hooked.isDevelopmentEnvironment() ? 72000 : 20;
        int maxHookTime = Hooked.isDevelopmentEnvironment() ? 144000 : 40;
        int minFishTravelTime = 20;
        int maxFishTravelTime = 80;
        int minWaitTime = Hooked.isDevelopmentEnvironment() ? 1 : 100;
        int maxWaitTime = Hooked.isDevelopmentEnvironment() ? 20 : 600;

        if (this.hookCountdown > 0) {
            --this.hookCountdown;
            // When the window ends without a reel-in, all countdowns clear and the bite is
            // withdrawn, so use() then drops nothing.
            if (this.hookCountdown <= 0) {
                this.waitCountdown = 0;
                this.fishTravelCountdown = 0;
                this.method_5841().method_12778(CAUGHT_FISH, false);
            }
        } else if (this.fishTravelCountdown > 0) {
            this.fishTravelCountdown -= ticksPerCycle;
            if (this.fishTravelCountdown > 0) {
                this.fishAngle += this.field_5974.method_62816(FISH_ANGLE_VARIANCE_MEAN, FISH_ANGLE_VARIANCE_DEV);
                float angleRadians = this.fishAngle * 0.017453292F;
                float sinAngle = class_3532.method_15374(angleRadians);
                float cosAngle = class_3532.method_15362(angleRadians);
                // The particle sits countdown times 0.1 blocks away along the drifting angle, one
                // block above the bobber's floored y.
                double particleX = this.method_23317() + sinAngle * this.fishTravelCountdown * FISH_TRAVEL_DISTANCE_MULTIPLIER;
                double particleY = class_3532.method_15357(this.method_23318()) + PARTICLE_OFFSET_Y_ABOVE_WATER;
                double particleZ = this.method_23321() + cosAngle * this.fishTravelCountdown * FISH_TRAVEL_DISTANCE_MULTIPLIER;

                class_2680 blockState = serverWorld.method_8320(class_2338.method_49637(particleX, particleY + PARTICLE_OFFSET_Y_BELOW_WATER, particleZ));
                // Trail particles appear only where the block one level below the particle is
                // class_2246.field_10382.
                if (blockState.method_27852(class_2246.field_10382)) {
                    final float FISH_BUBBLE_CHANCE = 0.15f;

                    if (this.field_5974.method_43057() < FISH_BUBBLE_CHANCE) {
                        serverWorld.method_65096(class_2398.field_11247, particleX, particleY + PARTICLE_OFFSET_Y_BUBBLE, particleZ, 1, sinAngle, 0.1F, cosAngle, 0.0);
                    }

                    float velocityX = sinAngle * PARTICLE_VELOCITY_MULTIPLIER;
                    float velocityZ = cosAngle * PARTICLE_VELOCITY_MULTIPLIER;
                    // The two emissions use velocities perpendicular to the travel direction and
                    // opposite to each other, spreading the trail to both sides.
                    serverWorld.method_65096(class_2398.field_11244, particleX, particleY, particleZ, 0, velocityZ, PARTICLE_VELOCITY_Y, -velocityX, 1.0);
                    serverWorld.method_65096(class_2398.field_11244, particleX, particleY, particleZ, 0, -velocityZ, PARTICLE_VELOCITY_Y, velocityX, 1.0);
                }
            } else {
                // Arrival: splash sound and particles, then a hook window drawn from the min and
                // max hook times, with CAUGHT_FISH synced as true.
                this.method_5783(class_3417.field_14660, SPLASH_SOUND_VOLUME, SPLASH_SOUND_PITCH_BASE + (this.field_5974.method_43057() - this.field_5974.method_43057()) * SPLASH_SOUND_PITCH_VARIANCE);

                double splashY = this.method_23318() + SPLASH_PARTICLE_Y_OFFSET;
                serverWorld.method_65096(class_2398.field_11247, this.method_23317(), splashY, this.method_23321(), (int)(SPLASH_PARTICLE_COUNT_BASE + this.method_17681() * SPLASH_PARTICLE_COUNT_MULTIPLIER), this.method_17681(), 0.0, this.method_17681(), SPLASH_PARTICLE_SPREAD);
                serverWorld.method_65096(class_2398.field_11244, this.method_23317(), splashY, this.method_23321(), (int)(SPLASH_PARTICLE_COUNT_BASE + this.method_17681() * SPLASH_PARTICLE_COUNT_MULTIPLIER), this.method_17681(), 0.0, this.method_17681(), SPLASH_PARTICLE_SPREAD);
                this.hookCountdown = class_3532.method_15395(this.field_5974, minHookTime, maxHookTime);
                this.method_5841().method_12778(CAUGHT_FISH, true);
            }
        } else if (this.waitCountdown > 0) {
            this.waitCountdown -= ticksPerCycle;
            float splashChance = 0.15f;

            final int SPLASH_CHANCE_HIGH_THRESHOLD = 20;
            final int SPLASH_CHANCE_MID_THRESHOLD = 40;
            final int SPLASH_CHANCE_LOW_THRESHOLD = 60;
            final float SPLASH_CHANCE_HIGH_INCREMENT = 0.05f;
            final float SPLASH_CHANCE_MID_INCREMENT = 0.02f;
            final float SPLASH_CHANCE_LOW_INCREMENT = 0.01f;

            // The splash chance ramps up as the wait nears zero: 50 left gives 0.15 + 10 * 0.01 =
            // 0.25, 30 gives 0.35, and 10 gives 0.65.
            if (this.waitCountdown < SPLASH_CHANCE_HIGH_THRESHOLD) {
                splashChance += (SPLASH_CHANCE_HIGH_THRESHOLD - this.waitCountdown) * SPLASH_CHANCE_HIGH_INCREMENT;
            } else if (this.waitCountdown < SPLASH_CHANCE_MID_THRESHOLD) {
                splashChance += (SPLASH_CHANCE_MID_THRESHOLD - this.waitCountdown) * SPLASH_CHANCE_MID_INCREMENT;
            } else if (this.waitCountdown < SPLASH_CHANCE_LOW_THRESHOLD) {
                splashChance += (SPLASH_CHANCE_LOW_THRESHOLD - this.waitCountdown) * SPLASH_CHANCE_LOW_INCREMENT;
            }

            if (this.field_5974.method_43057() < splashChance) {
                float angleRadians = class_3532.method_15344(this.field_5974, ANGLE_MIN, ANGLE_MAX) * 0.017453292F;
                float spreadDistance = class_3532.method_15344(this.field_5974, SPLASH_PARTICLE_RADIUS_MIN, SPLASH_PARTICLE_RADIUS_MAX);
                double splashX = this.method_23317() + class_3532.method_15374(angleRadians) * spreadDistance * FISH_TRAVEL_DISTANCE_MULTIPLIER;
                double splashY = class_3532.method_15357(this.method_23318()) + PARTICLE_OFFSET_Y_ABOVE_WATER;
                double splashZ = this.method_23321() + class_3532.method_15362(angleRadians) * spreadDistance * FISH_TRAVEL_DISTANCE_MULTIPLIER;

                class_2680 blockState = serverWorld.method_8320(class_2338.method_49637(splashX, splashY + PARTICLE_OFFSET_Y_BELOW_WATER, splashZ));
                if (blockState.method_27852(class_2246.field_10382)) {
                    serverWorld.method_65096(class_2398.field_11202, splashX, splashY, splashZ, SPLASH_PARTICLE_MIN + this.field_5974.method_43048(SPLASH_PARTICLE_EXTRA), SPLASH_PARTICLE_SPEED, 0.0, SPLASH_PARTICLE_SPEED, 0.0);
                }
            }

            // The end of the wait starts the fish approach from a random angle, 20 to 80 ticks
            // out.
            if (this.waitCountdown <= 0) {
                this.fishAngle = class_3532.method_15344(this.field_5974, ANGLE_MIN, ANGLE_MAX);
                this.fishTravelCountdown = class_3532.method_15395(this.field_5974, minFishTravelTime, maxFishTravelTime);
            }
        } else if (FishingLootHelper.canCatchFishInBiome(serverWorld, pos)) {
            this.waitCountdown = class_3532.method_15395(this.field_5974, minWaitTime, maxWaitTime);
            this.waitCountdown -= this.waitTimeReductionTicks;
        }
    }

    /**
     * Walks the layers from the bottom up: each layer must be all one type, the bottom layer
     * cannot be ABOVE_WATER, and no INSIDE_WATER layer may follow an ABOVE_WATER one. Example:
     * water at -1 and 0 with air at +1 and +2 passes, while air at -1 fails at once.
     */
    private boolean isOpenOrWaterAround(class_2338 pos) {
        PositionType previousType = PositionType.INVALID;

        for(int y = OPEN_WATER_CHECK_MIN_Y; y <= OPEN_WATER_CHECK_MAX_Y; ++y) {
            PositionType layerType = this.getPositionType(pos.method_10069(-OPEN_WATER_CHECK_RADIUS, y, -OPEN_WATER_CHECK_RADIUS), pos.method_10069(OPEN_WATER_CHECK_RADIUS, y, OPEN_WATER_CHECK_RADIUS));
            switch (layerType) {
                case INVALID:
                    return false;
                case ABOVE_WATER:
                    if (previousType == FishingBobberEntity.PositionType.INVALID) {
                        return false;
                    }
                    break;
                case INSIDE_WATER:
                    if (previousType == FishingBobberEntity.PositionType.ABOVE_WATER) {
                        return false;
                    }
            }

            previousType = layerType;
        }

        return true;
    }

    private PositionType getPositionType(class_2338 start, class_2338 end) {
        // Any mixed pair collapses to INVALID, and INVALID compared with anything other than
        // INVALID stays INVALID; an empty range also yields INVALID.
        return class_2338.method_20437(start, end).map(this::getPositionType).reduce((first, second) -> {
            return first == second ? first : FishingBobberEntity.PositionType.INVALID;
        }).orElse(FishingBobberEntity.PositionType.INVALID);
    }

    private PositionType getPositionType(class_2338 pos) {
        class_2680 blockState = this.method_73183().method_8320(pos);
        // Air and class_2246.field_10588 count as ABOVE_WATER; water counts as INSIDE_WATER only
        // when method_15771 holds and the block's collision shape is empty, and anything else is
        // INVALID.
        if (blockState.method_26215() || blockState.method_27852(class_2246.field_10588)) {
            return FishingBobberEntity.PositionType.ABOVE_WATER;
        } else {
            class_3610 fluidState = blockState.method_26227();
            return fluidState.method_15767(class_3486.field_15517) && fluidState.method_15771() && blockState.method_26220(this.method_73183(), pos).method_1110() ? FishingBobberEntity.PositionType.INSIDE_WATER : FishingBobberEntity.PositionType.INVALID;
        }
    }

    /**
     * Only the server acts: a hooked entity takes priority over a waiting fish, and the bobber is
     * removed even when nothing was caught. Clients always get 0 and keep the bobber.
     */
    public int use(class_1799 usedItem) {
        class_1657 playerEntity = this.getPlayerOwner();
        if (!this.method_73183().method_8608() && playerEntity != null) {
            int damage = 0;
            if (this.hookedEntity != null) {
                this.pullHookedEntity(this.hookedEntity);
                damage = DAMAGE_ENTITY_PULL;
            } else if (this.hookCountdown > 0) {
                this.dropLoot(playerEntity);
                damage = DAMAGE_FISH_CAUGHT;
            }

            this.method_31472();
            return damage;
        } else {
            return 0;
        }
    }

    private void pullHookedEntity(class_1297 entity) {
        class_1657 player = this.getPlayerOwner();
        if (player == null) return;

        // The pull is added to the entity's existing velocity rather than replacing it.
        class_243 pullVector = (new class_243(player.method_23317() - this.method_23317(), player.method_23318() - this.method_23318(), player.method_23321() - this.method_23321())).method_1021(PULL_ENTITY_STRENGTH);
        entity.method_18799(entity.method_18798().method_1019(pullVector));
    }

    private void dropLoot(class_1657 player) {
        class_3218 serverWorld = (class_3218)this.method_73183();
        // Passes the bobber's position and block position plus the elapsed milliseconds from
        // getFishingDuration.
        FishingLootHelper.dropLoot(player, serverWorld, this.method_23317(), this.method_23318(), this.method_23321(), this.method_24515(), getFishingDuration());
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        // Keeps the direction of travel, rescaled to unit length times the value method_24801
        // returns for this hit.
        this.method_18799(this.method_18798().method_1029().method_1021(blockHitResult.method_24801(this)));
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        // Only the server records the hook; clients pick it up through the HOOK_ENTITY_ID update.
        if (!this.method_73183().method_8608()) {
            this.updateHookedEntityId(entityHitResult.method_17782());
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 removalReason) {
        class_1657 player = this.getPlayerOwner();
        if (player != null) {
            // Clears the tracker entry keyed by the owner's UUID before the superclass removes the
            // entity; a missing owner leaves the tracker untouched.
            FishingBobberTracker.removeBobber(player.method_5667());
        }
        super.method_5650(removalReason);
    }

    @Override
    public void method_36209() {
        // Same tracker cleanup as method_5650, for the method_36209 path.
        class_1657 player = this.getPlayerOwner();
        if (player != null) {
            FishingBobberTracker.removeBobber(player.method_5667());
        }
        super.method_36209();
    }

    @Override
    public void method_7432(@Nullable class_1297 owner) {
        super.method_7432(owner);
    }

    @Nullable
    public class_1657 getPlayerOwner() {
        class_1297 entity = this.method_24921();
        // Returns null when there is no owner or the owner is not a class_1657.
        return entity instanceof class_1657 playerEntity ? playerEntity : null;
    }

    @Nullable
    public class_1297 getHookedEntity() {
        return this.hookedEntity;
    }

    public long getFishingDuration() {
        // Measured in wall-clock milliseconds from construction, not in game ticks.
        return System.currentTimeMillis() - fishingStartTime;
    }

    public boolean method_5822(boolean allowVehicles) {
        // Always returns false, whatever allowVehicles is.
        return false;
    }

    /**
     * Layer types for the open-water scan; INVALID also marks mixed layers.
     */
    enum PositionType {
        ABOVE_WATER,
        INSIDE_WATER,
        INVALID
    }

    public enum State {
        FLYING,
        HOOKED_IN_ENTITY,
        BOBBING
    }
}
