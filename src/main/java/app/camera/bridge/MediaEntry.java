/*
 * Holds one media item's URI, display name, added and modified timestamps and video flag, and
 * works out a URI the caller can use for it.
 */
package app.camera.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public final class MediaEntry {
    public final boolean direct;
    public final long dateModified;
    public final boolean isVideo;
    public final Uri uri;
    public final long dateAdded;
    public final String displayName;

    public MediaEntry(boolean direct, long dateModified, boolean isVideo, Uri uri, long dateAdded, String displayName) {
        this.direct = direct;
        this.dateModified = dateModified;
        this.isVideo = isVideo;
        this.uri = uri;
        this.dateAdded = dateAdded;
        this.displayName = displayName;
    }

    /**
     * Returns the stored URI unchanged when direct is true. Otherwise it asks MediaStore to map
     * the URI on Android Q and later, and returns null on older releases or when that call throws.
     */
    public final Uri resolveUri(Context context) {
        if (direct) return uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return MediaStore.getMediaUri(context, uri);
            }
        } catch (Exception ignored) { }
        return null;
    }
}
