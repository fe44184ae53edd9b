package video.vidstatus.vidma.Model;

import java.io.Serializable;

/**
 * Implements Serializable, so every field must stay a serializable type.
 */
public class StatusItem implements Serializable {
    public String category;
    public String caption;
    public String url;
    public String shareText;
    public String thumbnail;
}
