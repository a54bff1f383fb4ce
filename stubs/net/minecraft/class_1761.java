// Stand-in for Minecraft's ItemGroup (class_1761): its entries are listed by running the group's collector.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_7914 entryCollector;

    private class_1761(class_7914 entryCollector) {
        this.entryCollector = entryCollector;
    }

    /** getDisplayStacks */
    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    /** ItemGroup.DisplayContext */
    public record class_8128() {
    }

    /** ItemGroup.Entries */
    public interface class_7704 {
        /** add */
        void method_45421(class_1935 item);
    }

    /** ItemGroup.EntryCollector */
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** ItemGroup.Builder */
    public static class class_7913 {
        private class_7914 entryCollector;

        /** displayName: the tab is not shown here. */
        public class_7913 method_47321(class_2561 displayName) {
            return this;
        }

        /** icon: the tab is not shown here. */
        public class_7913 method_47320(Supplier<class_1799> icon) {
            return this;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(entryCollector);
        }
    }
}
