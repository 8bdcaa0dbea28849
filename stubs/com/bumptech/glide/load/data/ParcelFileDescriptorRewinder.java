// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), file descriptor rewinder (SDK not served): members called by app/media/ImageHolder.kt and ads/DataHolder.kt
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

public class ParcelFileDescriptorRewinder {
    public final ParcelFileDescriptor descriptor;

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ParcelFileDescriptor rewindAndGet() {
        return descriptor;
    }
}
