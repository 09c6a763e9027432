/*
 * Base activity that binds to PlayerService when created. Once the connection arrives, it polls
 * the service each second for position and duration and shows them in the time, duration and
 * progress views. Subclasses must inflate their layout through setContentView(int) so those views
 * are found; any that are missing are skipped. Playback start and stop are forwarded to the bound
 * service.
 */
package com.sysano.player.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.sivakamiyinsabatham.R;

import com.sysano.player.music.PlayerService;
import com.sysano.player.view.ProgressView;

public abstract class PlayerActivity extends AppCompatActivity {

    /**
     * Assigned only in onServiceConnected. startPlayback, stopPlayback and the handler all use it,
     * so they depend on the connection having arrived.
     */
    private PlayerService playerService;

    /**
     * Set when bindService accepts the request or the connection arrives. onDestroy unbinds only
     * when it is true.
     */
    private boolean bound = false;
    private TextView timeView;
    private TextView durationView;
    private ProgressView progressView;

    // Refreshes the playback position once per second
    private final Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            int progress = playerService.getCurrentPosition();
            int duration = playerService.getDuration();
            updateProgress(progress, duration);
            // Requeuing message 0 after one second turns this into a loop. It runs until
            // removeMessages(0) clears the pending message.
            sendEmptyMessageDelayed(0, DateUtils.SECOND_IN_MILLIS);
        }
    };

    private void startProgressUpdates() {
        // Posts message 0 immediately, so the first update comes without a one-second wait.
        progressHandler.sendEmptyMessage(0);
    }

    private void stopProgressUpdates() {
        progressHandler.removeMessages(0);
    }

    private void updateProgress(int elapsedTime, int totalTime) {
        if (timeView != null) {
            timeView.setText(DateUtils.formatElapsedTime(elapsedTime));
        }
        if (durationView != null) {
            durationView.setText(DateUtils.formatElapsedTime(totalTime));
        }
        if (progressView != null) {
            progressView.setMax(totalTime);
            progressView.setProgress(elapsedTime);
        }
    }

    public void startPlayback() {
        playerService.play();
    }

    public void stopPlayback() {
        playerService.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, PlayerService.class);
        // bindService returns whether the binding request was accepted. BIND_AUTO_CREATE creates
        // the service if it is not already running.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            // The handler is stopped before unbinding, so no queued message reaches the service
            // after the binding is released.
            stopProgressUpdates();
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // These lookups run right after inflation. A layout lacking any of these ids leaves that
        // field null, and updateProgress skips it.
        timeView = findViewById(R.id.time);
        durationView = findViewById(R.id.duration);
        progressView = findViewById(R.id.progress);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The cast holds only for a LocalBinder returned by PlayerService in this process.
            PlayerService.LocalBinder localBinder = (PlayerService.LocalBinder) binder;
            playerService = localBinder.getService();
            bound = true;
            startProgressUpdates();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The binding stays registered until onDestroy unbinds it.
            stopProgressUpdates();
        }
    };
}
