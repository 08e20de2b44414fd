package com.fenvevo.emergency.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The listeners of each download, by id; Downloader reports to them. */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    private final Map<String, List<Listener>> listeners = new HashMap<String, List<Listener>>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void addListener(String id, Listener listener) {
        List<Listener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<Listener>();
            listeners.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String id, Listener listener) {
        List<Listener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    void report(String id, DownloadInfo info) {
        List<Listener> targets;
        synchronized (this) {
            List<Listener> list = listeners.get(id);
            if (list == null) {
                return;
            }
            targets = new ArrayList<Listener>(list);
        }
        for (Listener listener : targets) {
            listener.onResult(info);
        }
    }
}
