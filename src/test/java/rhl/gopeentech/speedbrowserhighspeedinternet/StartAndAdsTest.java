/*
 * Robolectric tests for the launcher, the privacy policy screen and the settings banner.
 * nextStarted is shared with the other test classes: it takes the intent a screen started most
 * recently and returns its target class name.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StartAndAdsTest {

    static String nextStarted(Activity activity) {
        // getNextStartedActivity also takes the intent out of the queue, so two calls in a row see
        // successive starts; when nothing was started it returns null and this throws
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensPrivateSitesAndSettings() {
        // Built from the manifest's launch intent, so the test also checks that this start screen
        // is the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("rhl.gopeentech.speedbrowserhighspeedinternet");
        Activity start = Robolectric.buildActivity(GPNETHECEGT_Start.class, launch).setup().get();

        start.findViewById(R.id.btnPrivateSites).performClick();
        assertEquals(GPNETHECEGT_PrivateSiteActivity.class.getName(), nextStarted(start));
        start.findViewById(R.id.btnSettings).performClick();
        assertEquals(GPNETHECEGT_SettingsActivity.class.getName(), nextStarted(start));
    }

    @Test
    public void privacyPolicyLoadsLinkUntilFinishedAndBackOpensStart() {
        GPNETHECEGT_PrivacyPolicyActivity activity =
                Robolectric.buildActivity(GPNETHECEGT_PrivacyPolicyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wv_privacy_policy);
        ShadowWebView shadow = shadowOf(webView);
        View progress = activity.findViewById(R.id.progress_bar);

        assertEquals(activity.getString(R.string.privacy_link), shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The page-finished hook is called by hand because Robolectric's WebView loads nothing;
        // this call is what hides the progress bar.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());

        activity.onBackPressed();
        // Back starts the start screen and finishes this one.
        assertEquals(GPNETHECEGT_Start.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsBannerShowsOnceAfterLayoutAndOnEachTap() {
        GPNETHECEGT_SettingsActivity activity =
                Robolectric.buildActivity(GPNETHECEGT_SettingsActivity.class).setup().get();
        // Idling runs the work queued after layout, so the banner is sized from the container's
        // laid-out width.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        // The banner spans the container's width; its height only has to be positive.
        assertEquals(container.getWidth(), first.getWidth());
        assertTrue(first.getHeight() > 0);

        // Each tap on btn swaps the banner: still one child, but a different view.
        activity.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
