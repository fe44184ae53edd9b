package video.vidstatus.vidma.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import video.vidstatus.vidma.R;

/**
 * Shown instead of the feed, category list or discover screen when there is no network. Its retry
 * button opens the feed again.
 */
public class NoInternetActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nointernet);
        findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
    }
}
