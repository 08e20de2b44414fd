/*
 * Stand-in for the listener of the maker's DataPipe remote-config client (not in the first commit).
 */
package com.daldato.datapipe.client;

public interface ContentListener {
    void onContentChanged(String category, String content);
}
