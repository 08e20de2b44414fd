package com.duapps.ad.video.utils;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers events of the video SDK by id, on the posting thread, to the subscribers registered
 * for that id. Ids: 65281 the ad's events (data: the VideoAdData), 65283 the playback reports
 * (data: an EventData), 65288 network changes.
 */
public class SimpleEventBus {

    public static final SimpleEventBus instance = new SimpleEventBus();

    private final SparseArray<List<Subscriber>> mSubscribers = new SparseArray<List<Subscriber>>();

    public interface Subscriber {
        /**
         * @return true when the event is consumed: later subscribers do not get it
         */
        boolean onEvent(int id, String event, Object data);
    }

    /** What a playback report carries. */
    public static class EventData {
        public Object data;
        public boolean isMute;
        public boolean isPortrait;
        public float ratio;
        public long position;
        public long totalLength;
    }

    public synchronized void register(int id, Subscriber subscriber) {
        List<Subscriber> list = mSubscribers.get(id);
        if (list == null) {
            list = new ArrayList<Subscriber>();
            mSubscribers.put(id, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unregister(int id, Subscriber subscriber) {
        List<Subscriber> list = mSubscribers.get(id);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public void post(int id, String event, Object data) {
        List<Subscriber> copy;
        synchronized (this) {
            List<Subscriber> list = mSubscribers.get(id);
            if (list == null) {
                return;
            }
            copy = new ArrayList<Subscriber>(list);
        }
        for (Subscriber subscriber : copy) {
            if (subscriber.onEvent(id, event, data)) {
                break;
            }
        }
    }
}
