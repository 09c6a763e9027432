/*
 * Checks MainActivity under Robolectric, each test building a fresh activity with start(). It
 * covers the fixed title rows and the RecyclerView against the titles list, the background colour
 * from the BG_CLR_CODE preference, the ad container, and the selection. The selection is read back
 * through titles, urls, currentTitle, currentUrl and the songTitleTV label. The @Before binding
 * gives the activity's bindService a real PlayerService binder to receive.
 */
package com.sysano.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysano.player.music.PlayerService;
import com.sysano.sivakamiyinsabatham.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application application;

    @Before
    public void bindPlayerService() {
        application = RuntimeEnvironment.getApplication();
        // Plays Android's part: bindService hands the service's own binder to PlayerActivity.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, PlayerService.class),
                Robolectric.buildService(PlayerService.class).create().get().onBind(null));
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so the list has
        // been laid out before a test looks at its rows.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String trackRowText(RecyclerView tracks, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws for a row off screen.
        return ((TextView) tracks.findViewHolderForAdapterPosition(position).itemView
                .findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void mainScreenShowsTenTitlesAndTheDefaultTrack() {
        MainActivity activity = start();
        int[] rows = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5,
                R.id.title6, R.id.title7, R.id.title8, R.id.title9, R.id.title10};
        RecyclerView tracks = (RecyclerView) activity.findViewById(R.id.tracks);
        assertEquals(10, tracks.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            // Index i of titles must appear both in the fixed row title(i+1) and in list row i.
            assertEquals(activity.titles.get(i), text(activity, rows[i]));
            assertEquals(activity.titles.get(i), trackRowText(tracks, i));
        }
        // A fresh start selects track 0 without a tap.
        assertEquals(activity.titles.get(0), text(activity, R.id.songTitleTV));
        assertEquals(activity.urls.get(0), activity.currentUrl);
    }

    @Test
    public void storedColourPaintsTheScreenAndABadOneIsCaught() {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("BG_CLR_CODE", "#123456").commit();
        MainActivity activity = start();
        // #123456 has no alpha part, so it reads as the opaque 0xff123456.
        assertEquals(0xff123456, ((ColorDrawable) activity.findViewById(R.id.scrollView)
                .getBackground()).getColor());
        assertEquals(0xff123456, activity.getWindow().getStatusBarColor());

        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("BG_CLR_CODE", "not a colour").commit();
        // A code that does not parse must not stop start(): the list still fills with all 10
        // titles.
        activity = start();
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.tracks)).getAdapter().getItemCount());
    }

    @Test
    public void defaultColourWithoutAStoredCode() {
        MainActivity activity = start();
        // Without a stored BG_CLR_CODE, the background takes a fixed default.
        assertEquals(0xffd41601, ((ColorDrawable) activity.findViewById(R.id.scrollView)
                .getBackground()).getColor());
    }

    @Test
    public void bannerStandInAppearsInTheAdContainer() {
        MainActivity activity = start();
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.ad_view_container);
        // AdsHelper.loadBanner adds one TextView per call, so one child means the banner was
        // loaded exactly once.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void titleRowsSelectTheirTrack() {
        MainActivity activity = start();
        // Row title3 holds index 2, since titles count from 0.
        activity.findViewById(R.id.title3).performClick();
        assertEquals(activity.titles.get(2), text(activity, R.id.songTitleTV));
        assertEquals("https://audio.example/mp3/Unnai_pol_thalaivar.mp3", activity.currentUrl);

        activity.findViewById(R.id.title10).performClick();
        assertEquals(activity.titles.get(9), text(activity, R.id.songTitleTV));
        assertEquals("https://audio.example/mp3/Kamarajar_pugal_two.mp3", activity.currentUrl);
    }

    @Test
    public void tracksListRowSelectsItsTrackAndABadIndexKeepsTheSelection() {
        MainActivity activity = start();
        RecyclerView tracks = (RecyclerView) activity.findViewById(R.id.tracks);
        tracks.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(activity.titles.get(5), text(activity, R.id.songTitleTV));
        assertEquals("https://audio.example/mp3/Kamarajar_pugal_four.mp3", activity.currentUrl);

        // 10 is one past the last index and -1 one below the first; both must leave the selection
        // of row 5 as it was.
        activity.selectTrack(10);
        activity.selectTrack(-1);
        assertEquals(activity.titles.get(5), text(activity, R.id.songTitleTV));
        assertEquals(activity.titles.get(5), activity.currentTitle);
        assertEquals("https://audio.example/mp3/Kamarajar_pugal_four.mp3", activity.currentUrl);
    }

    @Test
    public void fabOpensTheDetailScreenWithTheSelection() {
        MainActivity activity = start();
        activity.findViewById(R.id.title2).performClick();
        activity.findViewById(R.id.fab).performClick();

        // The ForResult variant is read because it keeps the options Bundle passed with the start,
        // which carries the transition type.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://audio.example/mp3/Engal_annai_bharatham.mp3", intent.getStringExtra("url"));
        assertEquals(activity.titles.get(1), intent.getStringExtra("title"));
        // 5 is a scene transition (ActivityOptions.ANIM_SCENE_TRANSITION).
        assertEquals(5, started.options.getInt("android:activity.animType"));
    }
}
