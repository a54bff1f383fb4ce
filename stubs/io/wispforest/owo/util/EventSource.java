// Stand-in for owo-lib's EventSource: a plain list of subscribers that the owner fires by hand.
package io.wispforest.owo.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventSource<T> {
    private final List<T> subscribers = new ArrayList<>();

    public void subscribe(T subscriber) {
        this.subscribers.add(subscriber);
    }

    /** The subscribers in the order they subscribed, for the owner to fire. */
    public List<T> subscribers() {
        return Collections.unmodifiableList(this.subscribers);
    }
}
