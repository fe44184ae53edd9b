/*
 * Plain holder that pairs a content Uri with a display name, both public and mutable.
 */
package video.vidstatus.vidma.Model;

import android.net.Uri;

public class MediaFile {
        public Uri uri;
        public String name;
    }
