// Stand-in for owo-lib's OwoNetChannel: clientbound messages sent through a server handle go straight, in process, to the registered client handler.
package io.wispforest.owo.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

public final class OwoNetChannel {
    private final class_2960 id;
    /** Declared clientbound message classes; the value is null until a client handler is registered. */
    private final Map<Class<?>, ChannelHandler<?, ClientAccess>> clientHandlers = new HashMap<>();

    private OwoNetChannel(class_2960 id) {
        this.id = id;
    }

    public static OwoNetChannel create(class_2960 id) {
        return new OwoNetChannel(id);
    }

    /** Declares the message class without a handler; the client registers one later. */
    public <R extends Record> void registerClientboundDeferred(Class<R> messageClass) {
        this.clientHandlers.putIfAbsent(messageClass, null);
    }

    public <R extends Record> void registerClientbound(Class<R> messageClass, ChannelHandler<R, ClientAccess> handler) {
        this.clientHandlers.put(messageClass, handler);
    }

    public ServerHandle serverHandle(class_1657 player) {
        return new ServerHandle();
    }

    public final class ServerHandle {
        private ServerHandle() {
        }

        /**
         * Runs the client handler for the message's class right away.
         *
         * @throws IllegalStateException if the class was never declared or has no client handler
         */
        @SuppressWarnings("unchecked")
        public <R extends Record> void send(R message) {
            Class<?> messageClass = message.getClass();
            if (!clientHandlers.containsKey(messageClass)) {
                throw new IllegalStateException("Message class " + messageClass.getName() + " is not registered on channel " + id);
            }
            ChannelHandler<R, ClientAccess> handler = (ChannelHandler<R, ClientAccess>) clientHandlers.get(messageClass);
            if (handler == null) {
                throw new IllegalStateException("Message class " + messageClass.getName() + " has no client handler on channel " + id);
            }
            handler.handle(message, new ClientAccess());
        }
    }

    public interface ChannelHandler<R extends Record, E> {
        void handle(R message, E access);
    }
}
