// Stand-in for Minecraft's ServerPlayerEntity (class_3222): joins its server's player list and keeps advancement criteria it listens for and was granted.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** Granted criteria, as "advancement id/criterion name". */
    public final Set<String> grantedCriteria = new LinkedHashSet<>();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        server.method_3760().method_14571().add(this);
    }

    /** Listens for each criterion of an advancement, its conditions decoded from the advancement's JSON. */
    public void loadAdvancement(class_2960 id, JsonObject advancement) {
        for (Map.Entry<String, JsonElement> entry : advancement.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = entry.getValue().getAsJsonObject();
            class_179<?> trigger = class_7923.field_47496.method_10223(class_2960.method_60654(criterion.get("trigger").getAsString()));
            if (trigger == null) {
                throw new IllegalArgumentException("Unknown criterion trigger " + criterion.get("trigger"));
            }
            listen(trigger, id + "/" + entry.getKey(), criterion.has("conditions") ? criterion.get("conditions") : new JsonObject());
        }
    }

    private <T> void listen(class_179<T> criterion, String name, JsonElement conditions) {
        criterion.method_792(this, name, criterion.method_54937().parse(JsonOps.INSTANCE, conditions).getOrThrow());
    }
}
