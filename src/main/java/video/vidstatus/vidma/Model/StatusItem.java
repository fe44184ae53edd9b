/*
 * Public-field record for one status entry, made Serializable so instances can go through Java
 * serialization.
 */
package video.vidstatus.vidma.Model;

import java.io.Serializable;

public class StatusItem implements Serializable {
    public String userName;
    public String thumbnailUrl;
    public String title;
    public String videoUrl;
    public String id;
}
