// Stand-in for Minecraft's Criteria (class_174).
package net.minecraft;

public class class_174 {
    /** register: under minecraft:<id> */
    public static <T extends class_179<?>> T method_767(String id, T criterion) {
        return class_2378.method_10230(class_7923.field_47496, class_2960.method_60654(id), criterion);
    }
}
