/*
 * Empty Fragment with only the public no-argument constructor the framework uses to recreate
 * fragments.
 */
package com.norroro.memorybooster.main;

import android.app.Fragment;

/**
 * A placeholder fragment.
 */
public class PlaceholderFragment extends Fragment {

    public PlaceholderFragment() {
    }
}
