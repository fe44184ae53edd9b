/*
 * Groups a list of status items under a title, and only the title has an accessor.
 */
package video.vidstatus.vidma.Model;

import java.util.ArrayList;

public class StatusCategory {
    public String title;
    public ArrayList<StatusItem> items;

    public String getTitle() {
        return title;
    }
}
