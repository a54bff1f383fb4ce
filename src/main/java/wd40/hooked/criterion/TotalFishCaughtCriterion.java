/*
 * Defines a trigger that takes a player's total catch count and, through method_22510, keeps only
 * conditions whose optional "min_total" threshold is met. Conditions decode through the nested
 * record's CODEC.
 */
package wd40.hooked.criterion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

public class TotalFishCaughtCriterion extends class_4558<TotalFishCaughtCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    /**
     * Nothing here counts catches; totalCount is compared as given, so it must already be the
     * cumulative figure.
     */
    public void trigger(class_3222 player, int totalCount) {
        this.method_22510(player, conditions -> conditions.requirementsMet(totalCount));
    }

    /**
     * "player" and "min_total" are both optional; an entry with neither matches any call.
     */
    public record Conditions(Optional<class_5258> playerPredicate, Optional<Integer> minTotal) implements class_4558.class_8788 {

        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                Codec.INT.optionalFieldOf("min_total").forGetter(Conditions::minTotal)
        ).apply(instance, Conditions::new));

        @Override
        public Optional<class_5258> comp_2029() {
            return playerPredicate;
        }

        /**
         * The threshold is inclusive: with min_total 10, a total of 10 passes and 9 fails; with no
         * min_total every total passes, including 0.
         */
        public boolean requirementsMet(int actualTotal) {
            return this.minTotal.map(min -> actualTotal >= min).orElse(true);
        }
    }
}
