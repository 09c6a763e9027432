/*
 * Shows a fixed list of ten tracks, lets the user pick one, and opens a detail screen for the
 * picked track with a shared-element transition. onCreate inflates the layout through
 * PlayerActivity's setContentView and finds the views. It then fills the parallel titles and urls
 * lists and wires each of the ten title views to copy its pair into currentTitle and currentUrl
 * and show the title. The floating button reads that current pair in openDetail and passes it on
 * as intent extras. The background color comes from default shared preferences, a banner ad loads
 * into a frame, and the same titles list also feeds a RecyclerView adapter.
 */
package com.sysano.player.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.helper.AdsHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.player.view.TracksAdapter;

import java.util.ArrayList;

import com.sysano.sivakamiyinsabatham.R;

public class MainActivity extends PlayerActivity {

    /**
     * These views are paired with their own transition names in openDetail. They are assigned in
     * onCreate, so openDetail can only build its animation after onCreate has run.
     */
    private View coverView;
    private View titleView;
    private View timeView;
    private View durationView;
    private View progressView;

    private View fab;
    /**
     * Parallel lists: index i in titles and index i in urls describe the same track, so entries
     * must be added to both in the same order.
     */
    ArrayList<String> titles;
    ArrayList<String> urls;
    /**
     * The selection that openDetail hands on. It starts as the first track and is replaced on each
     * title tap or selectTrack call.
     */
    String currentUrl ;
    String currentTitle ;
    TextView songTitleView;

    /**
     * One shared helper instance from getInstance, used by loadAd to place the banner.
     */
    AdsHelper adLoader = AdsHelper.getInstance();

    /**
     * Makes the track at index current. urls.get runs first, so an index outside 0..9 throws
     * before any field changes; the exception is printed and the old selection stays shown.
     */
    public void selectTrack(int index) {
       try{
           currentUrl = urls.get(index);
          currentTitle = titles.get(index);
           songTitleView.setText(currentTitle);
       }
       catch (Exception e)
       {
           e.printStackTrace();

       }
    }

    // Opens the detail screen with shared element transitions for the player views
    public void openDetail() {
try{
        // Each Pair maps a view to its own transition name. Shared-element transitions match views
        // by these names, so the detail screen's views need the same names for the animation to
        // link them.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                new Pair<>(coverView, ViewCompat.getTransitionName(coverView)),
                new Pair<>(titleView, ViewCompat.getTransitionName(titleView)),
                new Pair<>(timeView, ViewCompat.getTransitionName(timeView)),
                new Pair<>(durationView, ViewCompat.getTransitionName(durationView)),
                new Pair<>(progressView, ViewCompat.getTransitionName(progressView))
        );
        // The "url" and "title" extras carry the current selection. Any exception while building
        // the options or starting the activity is printed, and the current screen stays.
        ContextCompat.startActivity(this,
                new Intent(this, DetailActivity.class)
                        .putExtra("url", currentUrl)
                        .putExtra("title", currentTitle),
                options.toBundle());
}
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Reads a color string from default preferences under BG_CLR_CODE, falling back to "#d41601".
     * It paints the scroll view with it and, from Lollipop on, the status bar too.
     */
    private void applyThemeColor() {
try{
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        String colorCode = pref.getString("BG_CLR_CODE", "#d41601");
        ScrollView scrollView  = findViewById(R.id.scrollView);
        // Color.parseColor throws on a malformed stored value. The outer catch then skips both the
        // background and the status bar.
        scrollView.setBackgroundColor(Color.parseColor(colorCode));
    // The inner try keeps a status-bar failure from reaching the outer catch; by then the
    // background is already painted.
    try {
            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(Color.parseColor(colorCode));
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
}
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }


    /**
     * Starts Mobile Ads initialization with an empty completion callback. It then asks the shared
     * helper for a banner in ad_view_container right away, without waiting for that callback.
     */
    private void loadAd() {
       try{
        FrameLayout adContainer = findViewById(R.id.ad_view_container);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adLoader.loadBanner(this, AdsHelper.BANNER_AD_UNIT ,adContainer);
       }
       catch (Exception e)
       {
           e.printStackTrace();

       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // PlayerActivity binds to the player service here, before any layout exists. Progress
        // updates start only once the connection callback arrives.
        super.onCreate(savedInstanceState);

        // This goes through PlayerActivity's override, which also looks up the time, duration and
        // progress views used for progress updates.
        setContentView(R.layout.content_list);

        coverView = findViewById(R.id.cover);
        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.time);
        durationView = findViewById(R.id.duration);
        progressView = findViewById(R.id.progress);
        songTitleView=findViewById(R.id.songTitleTV);
        //song titles
        TextView t1 = findViewById(R.id.title1);
        TextView t2 = findViewById(R.id.title2);
        TextView t3 = findViewById(R.id.title3);
        TextView t4 = findViewById(R.id.title4);
        TextView t5 = findViewById(R.id.title5);
        TextView t6 = findViewById(R.id.title6);
        TextView t7 = findViewById(R.id.title7);
        TextView t8 = findViewById(R.id.title8);
        TextView t9 = findViewById(R.id.title9);
        TextView t10 = findViewById(R.id.title10);


        // The click reads currentUrl and currentTitle at tap time, so it opens whichever track was
        // selected last.
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail();
            }
        });
        // applyThemeColor looks up scrollView, so it has to run after setContentView.
        applyThemeColor();


        RecyclerView tracksView = findViewById(R.id.tracks);
        titles=new ArrayList<>();
        urls=new ArrayList<>();
        //default song
        currentTitle ="புகழ் பாடல் - காமராஜர்";

        // The first track is shown as selected at start; currentUrl is set to the matching first
        // URL further down.
        songTitleView.setText(currentTitle);
        String title1="புகழ் பாடல் - காமராஜர்";
        String title2="புகழ் பாடல் - எங்கள் அன்னை பாரதமே கர்மவீரர் காமராஜர்";
        String title3="புகழ் பாடல் - உன்னைப்போல் தலைவர் உண்டோ?";
        String title4="புகழ் பாடல் - பெருந்தலைவர் நாமம் வாழ்க!";
        String title5="காமராஜர் முழு வரலாறு";
        String title6="புகழ் பாடல் - சோழ மன்னன் தஞ்சையிலே";
        String title7="புகழ் பாடல் - செந்தமிழர் மைந்தர்களே";
        String title8="புகழ் பாடல் - மலர்களின் நடுவினில் ஒரு ரோஜா";
        String title9="புகழ் பாடல் - நர்மதை ஆற்றின் கரையிலே";
        String title10="கருணைசேர் விழிகள் எங்கே";

        // The order of these calls fixes the index that each title view's handler and the adapter
        // use.
        titles.add(title1);
        titles.add(title2);
        titles.add(title3);
        titles.add(title4);
        titles.add(title5);
        titles.add(title6);
        titles.add(title7);
        titles.add(title8);
        titles.add(title9);
        titles.add(title10);

        // The fixed views t1..t10 show entries 0..9, so titles must hold at least ten entries or
        // get throws.
        t1.setText(titles.get(0));
        t2.setText(titles.get(1));
        t3.setText(titles.get(2));
        t4.setText(titles.get(3));
        t5.setText(titles.get(4));
        t6.setText(titles.get(5));
        t7.setText(titles.get(6));
        t8.setText(titles.get(7));
        t9.setText(titles.get(8));
        t10.setText(titles.get(9));

        //song urls
        //default song
        currentUrl = "https://audio.example/mp3/Kamarajar_pugal.mp3";
        String song1url="https://audio.example/mp3/Kamarajar_pugal.mp3";
        String song2url="https://audio.example/mp3/Engal_annai_bharatham.mp3";
        String song3url="https://audio.example/mp3/Unnai_pol_thalaivar.mp3";
        String song4url="https://audio.example/mp3/Kamarajar_pugal_six.mp3";
        String song5url="https://audio.example/mp3/Kamarajar_history.mp3";
        String song6url="https://audio.example/mp3/Kamarajar_pugal_four.mp3";
        String song7url="https://audio.example/mp3/Kamarajar_pugal_three.mp3";
        String song8url="https://audio.example/mp3/Kamarajar_pugal_sevan.mp3";
        String song9url="https://audio.example/mp3/Kamarajar_pugal_five.mp3";
        String song10url="https://audio.example/mp3/Kamarajar_pugal_two.mp3";

        //song urls in the same order as the titles
        urls.add(song1url);
        urls.add(song2url);
        urls.add(song3url);
        urls.add(song4url);
        urls.add(song5url);
        urls.add(song6url);
        urls.add(song7url);
        urls.add(song8url);
        urls.add(song9url);
        urls.add(song10url);
        //title click
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and URL are read at the same index so they stay paired. t1 maps to index
                // 0, t2 to index 1, and so on up to t10 at index 9.
                currentTitle = titles.get(0);
                currentUrl = urls.get(0);
                songTitleView.setText(currentTitle);
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(1);
                currentUrl = urls.get(1);
                songTitleView.setText(currentTitle);
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(2);
                currentUrl = urls.get(2);
                songTitleView.setText(currentTitle);
            }
        });
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(3);
                currentUrl = urls.get(3);
                songTitleView.setText(currentTitle);
            }
        });
        t5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(4);
                currentUrl = urls.get(4);
                songTitleView.setText(currentTitle);
            }
        });
        t6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(5);
                currentUrl = urls.get(5);
                songTitleView.setText(currentTitle);
            }
        });
        t7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(6);
                currentUrl = urls.get(6);
                songTitleView.setText(currentTitle);
            }
        });
        t8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(7);
                currentUrl = urls.get(7);
                songTitleView.setText(currentTitle);
            }
        });
        t9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(8);
                currentUrl = urls.get(8);
                songTitleView.setText(currentTitle);
            }
        });
        t10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTitle = titles.get(9);
                currentUrl = urls.get(9);
                songTitleView.setText(currentTitle);
            }
        });

        // Failures inside loadAd are caught and printed there, so they do not stop the list setup
        // below.
        loadAd();
        tracksView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same titles list built above, in the same order as t1..t10.
        tracksView.setAdapter(new TracksAdapter(this, titles));
    }
}
