// Stand-in for Minecraft's PlayerEntity (class_1657): a name, experience, stats and the messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    /** totalExperience */
    public int field_7495;
    /** Messages sent to this player, with the overlay (action bar) flag. */
    public final List<Message> receivedMessages = new ArrayList<>();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    private final String name;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public double method_23320() {
        return method_23318() + 1.62;
    }

    /** addExperience */
    public void method_7255(int experience) {
        this.field_7495 += experience;
    }

    /** incrementStat */
    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** The value of a stat, 0 when never counted. */
    public int getStat(class_3445<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        receivedMessages.add(new Message(message, overlay));
    }

    public record Message(class_2561 text, boolean overlay) {
    }
}
