/*
 * Renders a Facebook native ad into a given container, or falls back to an AdMob unified native ad
 * when Facebook reports an error. onAdLoaded inflates fb_nativelayout and fills its views from the
 * ad's metadata. It also adds an AdChoices icon and registers the title and call-to-action for
 * clicks. onError builds an AdLoader that renders through a GoogleNativeAdListener into the same
 * container and logs failures through an AdmobErrorLogListener. The context, container and ad are
 * fixed when the listener is constructed.
 */
package video.vidstatus.vidma.Util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

import video.vidstatus.vidma.R;

public final class FbNativeAdListener implements NativeAdListener {
    public final Context context;
    public final LinearLayout adContainer;
    /**
     * The ad this listener was created for. Callbacks for any other Ad instance are ignored.
     */
    public final NativeAd nativeAd;

    public FbNativeAdListener(Context context, LinearLayout adContainer, NativeAd nativeAd) {
        this.context = context;
        this.adContainer = adContainer;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Identity check that skips the callback when the ad is null or when it comes from a
        // different ad object.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        Context context1 = context;
        LinearLayout adContainer1 = adContainer;
        NativeAd nativeAd1 = nativeAd;
        // Unregister last ad
        nativeAd1.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context1);
        // Add the Ad view into the ad container.
        LinearLayout adView =
                (LinearLayout) inflater.inflate(R.layout.fb_nativelayout, adContainer1, false);
        // The view is appended without removing anything, so each successful load adds another ad
        // view to the container.
        adContainer1.addView(adView);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd1.getAdvertiserName());
        nativeAdBody.setText(nativeAd1.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
        // INVISIBLE keeps the button's layout space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
        sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context1, nativeAd1, true);
        // Index 0 puts the AdChoices icon first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action become clickable. The media and icon views are
        // passed as the ad's rendering targets.
        nativeAd1.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    // Falls back to an AdMob native ad when the Facebook ad fails.
    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("EditMagicalAds", "FB Native" + error.toString());

        // The AdMob native unit id is read from resources.
        String adUnitId = context.getResources().getString(R.string.admob_native);

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        GoogleNativeAdListener googleADListener = new GoogleNativeAdListener(context, adContainer);
        builder.forUnifiedNativeAd(googleADListener);

        // AdMob video ads in the fallback start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = adOptionsBuilder.build();
        builder.withNativeAdOptions(nativeAdOptions);
        AdmobErrorLogListener adListener = new AdmobErrorLogListener();
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();

        // A plain request with no targeting. Loading is asynchronous, and results arrive through
        // the listeners set above.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
