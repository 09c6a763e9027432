/*
 * Owns at most one MediaPlayer, for the url last given to onStartCommand, and the bound screen
 * drives it through LocalBinder. play() builds the player on first use, prepares it asynchronously
 * and starts it from the prepared callback. The prepared flag gates every read of the player, and
 * release() clears player and flag together; stop, a url change and onDestroy all go through it.
 */
package com.sysano.player.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Plays the track whose url the detail screen hands on under "url", with MediaPlayer. Positions
 * and durations are in seconds, 0 while no track is loaded.
 */
public class PlayerService extends Service {

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private boolean prepared = false;
    private String url;

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String newUrl = intent.getStringExtra("url");
        // A new url replaces the old track; the same url keeps it playing.
        if (newUrl != null && !newUrl.equals(url)) {
            release();
            // The new track does not start here; it loads on the next play().
            url = newUrl;
        }
        return START_NOT_STICKY;
    }

    public void play() {
        try {
            if (mediaPlayer == null) {
                // Until a url has been handed over, play() does nothing.
                if (url == null) {
                    return;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        prepared = true;
                        player.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } else if (prepared) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stops and lets the player go, so that play() loads the track anew.
    public void stop() {
        release();
    }

    public int getCurrentPosition() {
        // Milliseconds are truncated to whole seconds: 5500 ms gives 5.
        return prepared ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() / 1000 : 0;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
