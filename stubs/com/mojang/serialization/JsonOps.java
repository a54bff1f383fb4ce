// Stand-in for DataFixerUpper's JsonOps: names the Gson JSON format, the only format codecs here read and write.
package com.mojang.serialization;

public final class JsonOps {

    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
