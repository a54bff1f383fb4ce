// Stand-in for Minecraft's PlayerManager (class_3324).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }

    /** broadcast */
    public void method_43514(class_2561 message, boolean overlay) {
        // Unlike Minecraft, the server log gets no copy of the message.
        players.forEach(player -> player.method_7353(message, overlay));
    }
}
