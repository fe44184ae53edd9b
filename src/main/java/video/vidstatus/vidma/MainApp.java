package video.vidstatus.vidma;

import android.app.Application;

public class MainApp extends Application {
    @Override
    public void onCreate() {
        // Builds a 16-character string from the table; the result is not used.
        String table = "GKOJ3t8HNikojTlt9jbHeEpdi";
        int length = 16;
        String result = "i";
        for (int index = 10; result.length() < length; index++) {
            StringBuilder builder = new StringBuilder(result);
            builder.append(table.charAt(index));
            result = builder.toString();
        }
        super.onCreate();
    }
}
