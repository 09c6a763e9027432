/*
 * Puts the intent's title on screen and sends its url to PlayerService through startService on
 * every onCreate. PlayerService keeps the current track when the url repeats or is missing, so a
 * recreated screen does not restart playback. Play and Stop call startPlayback and stopPlayback,
 * inherited from PlayerActivity.
 */
package com.sysano.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysano.player.music.PlayerService;
import com.sysano.sivakamiyinsabatham.R;

/** Shows the track that MainActivity hands on under "url" and "title", with Play and Stop. */
public class DetailActivity extends PlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_detail);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        startService(new Intent(this, PlayerService.class)
                .putExtra("url", getIntent().getStringExtra("url")));

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayback();
            }
        });
        findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayback();
            }
        });
    }
}
