// Stand-in for the phone's speaker: Robolectric's ShadowSoundPool, which records every play, with
// the load(AssetFileDescriptor, int) that MainActivity uses giving each sample its own sound id.
package com.example.andre.tuner.stubs;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.concurrent.atomic.AtomicInteger;

@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
    private final AtomicInteger soundIds = new AtomicInteger();

    @Implementation
    protected int load(AssetFileDescriptor afd, int priority) {
        return soundIds.incrementAndGet();
    }
}
