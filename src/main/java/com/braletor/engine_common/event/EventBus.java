/*
 * One process-wide bus. Listeners are added and never removed, and each event reaches them in
 * registration order.
 */
package com.braletor.engine_common.event;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands numbered events to every registered listener: fireEvent on the caller's thread, postEvent
 * on the main thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    /**
     * Copy-on-write, so a listener may register another during a fire without
     * ConcurrentModificationException; the fire in progress does not see the new listener.
     */
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface EventListener {
        void onEvent(int eventCode, Object params);
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        mListeners.add(listener);
    }

    public void fireEvent(int eventCode, Object params) {
        for (EventListener listener : mListeners) {
            // A throwing listener stops the rest from hearing this event, and the exception
            // reaches fireEvent's caller.
            listener.onEvent(eventCode, params);
        }
    }

    public void postEvent(final int eventCode, final Object params) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireEvent(eventCode, params);
            }
        });
    }
}
