/*
 * Runs DetailActivity under Robolectric against one real PlayerService, whose binder every
 * bindService receives, so the test reads the same positions the screen shows. The shadowed
 * MediaPlayer and the screen's updates move only when the main looper is idled. Each test clicks
 * Play or Stop, idles a set number of milliseconds, then checks the labels, the progress bar and
 * the service.
 */
package com.sysano.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysano.player.music.PlayerService;
import com.sysano.sivakamiyinsabatham.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Must be the third track's url: openFromMainScreen taps title3, and MainActivityTest expects
     * title3 to select this url.
     */
    private static final String URL = "https://audio.example/mp3/Unnai_pol_thalaivar.mp3";

    private Application application;
    private PlayerService service;

    @Before
    public void bindPlayerService() {
        application = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayerService.class).create().get();
        // From here on, any bindService to PlayerService gets this instance's binder. The
        // MediaInfo below sets a preparation delay of 0, so prepareAsync finishes at the first
        // idle and playback begins at once.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, PlayerService.class), service.onBind(null));
        // The host's part: a 200 s track behind the url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL),
                new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    /** Opens the detail screen from the main screen's fab, as the app does. */
    private ActivityController<DetailActivity> openFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting title3 before the fab makes the started intent carry URL, the only url given
        // media info.
        main.findViewById(R.id.title3).performClick();
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<DetailActivity> controller =
                Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Robolectric's startService only records the intent: hand it to the service.
        service.onStartCommand(lastStartedService(), 0, 1);
        return controller;
    }

    // bindService is recorded there too, so the detail screen's startService is the last one.
    private Intent lastStartedService() {
        List<Intent> started = shadowOf(application).getAllStartedServices();
        // With no service started, size() - 1 is -1 and get throws, failing the test.
        return started.get(started.size() - 1);
    }

    private static void idle(int millis) {
        // Advances the main looper's clock by millis and runs everything posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailScreenShowsTheTitleAndHandsTheUrlToTheService() {
        // Built straight from an intent, and onStartCommand is never called, so only the recorded
        // startService intent is checked.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(application, DetailActivity.class)
                        .putExtra("url", URL).putExtra("title", "A title")).setup().get();
        assertEquals("A title", text(activity, R.id.title));
        Intent started = lastStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("url"));
    }

    @Test
    public void playShowsThePositionAgainstTheDuration() {
        DetailActivity activity = openFromMainScreen().get();
        activity.findViewById(R.id.play).performClick();
        // 5500 ms truncates to 5 s, shown as 00:05. The 200000 ms duration is 200 s, shown as
        // 03:20. The bar uses the same seconds: max 200, progress 5.
        idle(5500);
        assertEquals("00:05", text(activity, R.id.time));
        assertEquals("03:20", text(activity, R.id.duration));
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress);
        assertEquals(200, progress.getMax());
        assertEquals(5, progress.getProgress());
    }

    @Test
    public void stopHaltsTheTrackAndPlayStartsItAgain() {
        DetailActivity activity = openFromMainScreen().get();
        activity.findViewById(R.id.play).performClick();
        idle(3000);
        // Stop releases the player, so the service reports 0 until play() builds a new one.
        activity.findViewById(R.id.stop).performClick();
        idle(3000);
        assertEquals(0, service.getCurrentPosition());
        assertEquals("00:00", text(activity, R.id.time));

        // The new player starts from the beginning, so 2500 ms later the position is 2 s.
        activity.findViewById(R.id.play).performClick();
        idle(2500);
        assertEquals(2, service.getCurrentPosition());
        assertEquals("00:02", text(activity, R.id.time));
    }

    @Test
    public void destroyStopsTheUpdatesAndUnbinds() {
        ActivityController<DetailActivity> controller = openFromMainScreen();
        DetailActivity activity = controller.get();
        activity.findViewById(R.id.play).performClick();
        idle(2500);
        // After 2500 ms the label reads 00:02. Once 3000 ms more pass after destroy, the service
        // stands at 5500 ms, position 5, yet the label has not moved. So updates stop while
        // playback goes on, and exactly one connection is unbound.
        controller.pause().stop().destroy();
        idle(3000);
        assertEquals("00:02", text(activity, R.id.time));
        assertEquals(5, service.getCurrentPosition());
        assertEquals(1, shadowOf(application).getUnboundServiceConnections().size());
    }
}
