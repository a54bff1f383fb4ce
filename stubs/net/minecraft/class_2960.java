// Stand-in for Minecraft's Identifier (class_2960): a namespace and a path of checked characters.
package net.minecraft;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** of(namespace, path); throws for characters an identifier may not hold. */
    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, false) || !valid(path, true)) {
            // Minecraft throws InvalidIdentifierException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    /** of("namespace:path"), the namespace defaulting to minecraft. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        // An id that starts with a colon keeps an empty namespace here, while Minecraft gives it
        // the minecraft namespace.
        return colon < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, colon), id.substring(colon + 1));
    }

    /** tryParse: null for an id that does not parse. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean valid(String part, boolean path) {
        if (part.isEmpty() && !path) {
            return true;
        }
        for (char c : part.toCharArray()) {
            boolean ok = c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || (path && c == '/');
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** getNamespace */
    public String method_12836() {
        return namespace;
    }

    /** getPath */
    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
