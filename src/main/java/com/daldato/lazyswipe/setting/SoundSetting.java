package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.media.AudioManager;

/**
 * The ring mode: level 1 vibrate, 2 ring, 3 silent; a click goes ring, vibrate, silent, ring.
 */
public class SoundSetting extends Setting {
    public SoundSetting(Context context) {
        super(context);
    }

    private AudioManager manager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public String getValue() {
        return "sound";
    }

    @Override
    public boolean isOn() {
        return getLevel() == 2;
    }

    @Override
    public int getLevel() {
        switch (manager().getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                return 1;
            case AudioManager.RINGER_MODE_SILENT:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    protected int nextLevel(int level) {
        return level == 2 ? 1 : level == 1 ? 3 : 2;
    }

    @Override
    protected void apply(int level) {
        int mode = level == 1 ? AudioManager.RINGER_MODE_VIBRATE
                : level == 3 ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL;
        try {
            manager().setRingerMode(mode);
        } catch (SecurityException e) {
            // do-not-disturb access is needed for silent on newer systems, so go on to ring
            if (level == 3) {
                try {
                    manager().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (SecurityException ignored) {
                }
            }
        }
    }
}
