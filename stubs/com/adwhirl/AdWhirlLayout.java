// Stand-in for the AdWhirl ad network's banner view: a fixed 320x50 dp banner reading "Ad"; no ads are fetched.
package com.adwhirl;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdWhirlLayout extends RelativeLayout {
    private int maxHeight = 0;

    /**
     * The key is ignored here, while AdWhirl's own layout uses it to fetch its ad network
     * settings.
     */
    public AdWhirlLayout(Activity context, String key) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        addView(banner, new LayoutParams((int) (320 * density), (int) (50 * density)));
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
