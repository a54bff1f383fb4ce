// Stand-in for Minecraft's LootContextPredicate (class_5258): loot conditions are not modelled; the JSON is kept as text.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_5258(String conditions) {
    /** CODEC */
    public static final Codec<class_5258> field_47234 = Codec.STRING.xmap(class_5258::new, class_5258::conditions);
}
