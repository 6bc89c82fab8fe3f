/*
 * Robolectric tests that drive the app's activities and check screens, intents, favorites and ads.
 * serve() writes a properties file that the stub FirebaseRemoteConfig reads as its server and then
 * restarts the client, so the values served before an activity starts decide its ads, while keys
 * that are not served fall back to the client's defaults. Interstitials are counted from the log
 * lines the stub InterstitialAd writes on each show, and started activities are read from
 * Robolectric's queue of started intents rather than launched.
 */
package com.prirorio.worldmagazines;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Puts these values on the replacement server and starts the app's RemoteConfig anew. */
    private void serve(String... values) throws Exception {
        // One key=value per argument, the properties format that the stub's fetch loads; with no
        // arguments the file is empty and every key keeps its default.
        File file = folder.newFile();
        Files.write(file.toPath(), Arrays.asList(values));
        System.setProperty("remoteconfig.file", file.getPath());
        // A new client, as on a new run of the app, so the fetch is not answered from its cache.
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        RemoteConfig.instance().initialize(RuntimeEnvironment.getApplication());
        // Runs any work that initialize left on the main looper before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the stub interstitial's posted load, so isLoaded is true before the test changes
        // tabs or returns from the browser.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static ListView tab(MainActivity main, int position) {
        // FragmentPagerAdapter tags its fragments this way; a tab the pager has not created yet
        // gives a null fragment, so callers select far tabs first.
        return (ListView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static Intent nextStarted() {
        // Takes the next intent off the queue, so each call sees a different one, or null when
        // none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int adsShown() {
        // The stub logs under this tag only when show() finds a loaded ad; the count adds up over
        // all serve() calls within one test.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashTriesItsAdThenOpensPolicyPageOrMainScreen() throws Exception {
        serve();
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, adsShown());
        assertEquals(PolicyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A splash percent of 0 never beats a draw from 0 to 99, so the count stays at 1 and the
        // splash goes straight to the main screen.
        serve("AD_VALUES_IS_POLICY_PAGE_ENABLE=false", "AD_VALUES_SPLASH_PERCENT=0");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Moves the clock 1000 ms ahead so the splash's delayed start runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, adsShown());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void policyAcceptOpensMainScreenAndShowsThePreloadedAd() throws Exception {
        // With no splash ad, the only ad the Accept tap can show is the one the splash preloaded.
        serve("AD_VALUES_SPLASH_PERCENT=0");
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(getMainLooper()).idle();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        TextView link = policy.findViewById(R.id.policy_link);
        assertEquals(Constant.privacyPolicyUrl, link.getUrls()[0].getURL());

        // The third child of the layout's root is taken to be the Accept button, so reordering
        // that layout breaks this test.
        ViewGroup page = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(2).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, adsShown());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void mainScreenShowsSevenTabsOfMagazines() {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Technology", pager.getAdapter().getPageTitle(0));
        assertEquals("Favorites", pager.getAdapter().getPageTitle(6));

        ListView list = tab(main, 0);
        assertEquals(10, list.getAdapter().getCount());
        View item = list.getAdapter().getView(1, null, list);
        assertEquals("PC Magazine", ((TextView) item.findViewById(R.id.list_name)).getText());
        assertEquals(R.drawable.pcmag, imageOf(item.findViewById(R.id.list_image)));
    }

    @Test
    public void tappingAMagazineOpensItInTheBrowser() {
        // Clicks row 2 of tab 1; Tabs looks the URL up in the same list its adapter shows.
        tab(startMain().get(), 1).performItemClick(null, 2, 2);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.egmnow.com/", intent.getDataString());
    }

    @Test
    public void shareOffersTheMagazineWithTheAppNameAsSubject() {
        ListView list = tab(startMain().get(), 1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.share_list).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("You should see:PC Gamer http://www.pcgamer.com/", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Magazines", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void favoritesAreStoredShownInTheirTabAndRemoved() {
        MainActivity main = startMain().get();
        ListView list = tab(main, 0);
        View fav = list.getAdapter().getView(0, null, list).findViewById(R.id.fav_list);
        fav.performClick();
        assertTrue(MainActivity.myDB.isThere(10));
        assertEquals(R.drawable.favfilled, imageOf(fav));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(6);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, tab(main, 6).getAdapter().getCount());

        // A restart builds the contents anew from the database.
        list = tab(startMain().get(), 0);
        // The new screen's initialContents rebuilds Content.favorites from the database.
        assertEquals("Computer World", Content.favorites.get(0).name);
        fav = list.getAdapter().getView(0, null, list).findViewById(R.id.fav_list);
        assertEquals(R.drawable.favfilled, imageOf(fav));
        fav.performClick();
        assertFalse(MainActivity.myDB.isThere(10));
        assertTrue(Content.favorites.isEmpty());
        assertEquals(R.drawable.favempty, imageOf(fav));

        // A raised database version rebuilds the table empty.
        fav.performClick();
        MainActivity.myDB.onUpgrade(MainActivity.myDB.getWritableDatabase(), Constant.dbVersion, Constant.dbVersion + 1);
        assertFalse(MainActivity.myDB.isThere(10));
    }

    /** The dialog that a new main screen shows, or null. */
    private static AlertDialog builtInAdOfNewMainScreen() {
        // Copied first, because the latest dialog may be one that an earlier screen showed; only a
        // dialog this new screen added is returned.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        startMain();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null || before.contains(latest) ? null : (AlertDialog) latest;
    }

    @Test
    public void builtInAdShowsUntilAcceptedAndAgainForNewContent() throws Exception {
        serve();
        AlertDialog dialog = builtInAdOfNewMainScreen();
        assertEquals("Do You Want to Watch Best HD Funny Videos?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Declining keeps the ad, so the next screen shows it again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        dialog = builtInAdOfNewMainScreen();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videoapp", browser.getDataString());
        assertNull(builtInAdOfNewMainScreen());

        // A new body counts as new content and brings the dialog back despite the earlier accept.
        serve("BUILTINAD_BODY=Read more magazines?");
        dialog = builtInAdOfNewMainScreen();
        assertEquals("Read more magazines?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        serve("BUILTINAD_BODY=Other", "BUILTINAD_IS_ENABLE=false");
        assertNull(builtInAdOfNewMainScreen());
    }

    @Test
    public void everySecondTabChangeShowsAnInterstitial() throws Exception {
        serve();
        ViewPager pager = startMain().get().findViewById(R.id.pager);
        // With the default frequency of 2, changes 1 to 4 give 1%2, 2%2, 3%2 and 4%2, so only the
        // second and fourth changes show an ad: 0, 1, 1, 2.
        int[] shownAfterChange = {0, 1, 1, 2};
        for (int change = 0; change < shownAfterChange.length; change++) {
            pager.setCurrentItem(change + 1);
            // Also runs the reload that onAdClosed posts, so the ad is ready again by the fourth
            // change.
            shadowOf(getMainLooper()).idle();
            assertEquals(shownAfterChange[change], adsShown());
        }
    }

    @Test
    public void returnFromAMagazineShowsAnInterstitialOnItsPercentOfReturns() throws Exception {
        // At 100 every draw of nextInt(100), 0 to 99, is below it, so each return after a tap
        // shows the ad.
        serve("AD_VALUES_AFTER_BROWSER_PERCENT=100");
        ActivityController<MainActivity> main = startMain();
        // A return without a tapped magazine leaves openedBrowser false, so no ad is shown.
        main.pause().stop().restart().start().resume();
        assertEquals(0, adsShown());
        tab(main.get(), 0).performItemClick(null, 0, 0);
        main.pause().stop().restart().start().resume();
        assertEquals(1, adsShown());

        // At 0 no draw is below it, so the count stays at 1.
        serve("AD_VALUES_AFTER_BROWSER_PERCENT=0");
        main = startMain();
        tab(main.get(), 0).performItemClick(null, 0, 0);
        main.pause().stop().restart().start().resume();
        assertEquals(1, adsShown());
    }
}
