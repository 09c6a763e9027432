// Stand-in for the ads helper library, which is not served here; ads are not rebuilt. It puts a
// plain placeholder banner into the given container and requests no ad.
package app.ads.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdsHelper {

    public static final String BANNER_AD_UNIT = "banner";

    private static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Activity activity, String adUnit, FrameLayout container) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setMinHeight(150);
        container.addView(banner);
    }
}
