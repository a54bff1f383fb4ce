/*
 * Defines a trigger that takes a player and a FishRarity and, through method_22510, tests each
 * stored Conditions entry against that rarity. Conditions are decoded from data by the nested
 * record's CODEC, which method_54937 returns.
 */
package wd40.hooked.criterion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

import wd40.hooked.util.FishRarity;

public class FishRarityCriterion extends class_4558<FishRarityCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    /**
     * The test lambda runs once per conditions entry, so each entry is compared with the same
     * caught rarity.
     */
    public void trigger(class_3222 player, FishRarity rarity) {
        this.method_22510(player, conditions -> conditions.requirementsMet(rarity));
    }

    /**
     * Both keys are optional in data: "player" fills playerPredicate, exposed through comp_2029,
     * and "rarity" fills rarity.
     */
    public record Conditions(Optional<class_5258> playerPredicate, Optional<String> rarity) implements class_4558.class_8788 {

        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                Codec.STRING.optionalFieldOf("rarity").forGetter(Conditions::rarity)
        ).apply(instance, Conditions::new));

        @Override
        public Optional<class_5258> comp_2029() {
            return playerPredicate;
        }

        /**
         * An absent rarity matches every catch; otherwise the comparison ignores case against the
         * enum name, so "average" and "AVERAGE" both match FishRarity.AVERAGE.
         */
        public boolean requirementsMet(FishRarity caughtRarity) {
            return this.rarity.map(r -> r.equalsIgnoreCase(caughtRarity.name())).orElse(true);
        }
    }
}
