/*
 * Keeps process-wide static state for two overlay windows, a loading view and an ad banner, which
 * are added straight to the WindowManager above the activity; it also starts the Scoreloop manager
 * when the process starts. Each overlay has a create method that adds it only while its field is
 * null and a remove method that detaches it and clears the field. Show and hide only toggle
 * visibility of the ad view and do nothing while it is null.
 */
package com.zenrara.air.gametemplate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.brisabex.plantsvsmonter.R;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class AppAplication extends Application {
	// you need generate your scoreloop game secret
	private static String secret = "YOUR_SCORELOOP_GAME_SECRET";
	
	/**
	 * Shared by both overlays: each create method overwrites it, and both remove methods detach
	 * through it.
	 */
	public static WindowManager wm;
    public static WindowManager.LayoutParams wmParams;
	/**
	 * A null value means the overlay is not attached, so repeated create or remove calls are
	 * no-ops.
	 */
	public static View adsView = null;
	public static View loadingView = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Running this at process start, before any activity, lets later
		// ScoreloopManagerSingleton.get() calls find an initialised manager.
		ScoreloopManagerSingleton.init(this, secret);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		ScoreloopManagerSingleton.destroy();
	}
	
	public static void createLoadingView(Activity act) {
		if (loadingView == null) {
			loadingView = View.inflate(act, R.layout.main, null);
			
			wm = (WindowManager) act.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.type = WindowManager.LayoutParams.TYPE_PHONE;
			lp.format = PixelFormat.RGBA_8888;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Not focusable and not touch-modal, so key events stay with the activity and touches
			// outside the overlay reach the windows behind it.
			lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	        // Alpha 0 makes this overlay window fully transparent even though the view is set
	        // visible below.
	        lp.alpha = 0f;
	        lp.gravity = Gravity.LEFT | Gravity.TOP;
	        wm.addView(loadingView, lp);
	        loadingView.setVisibility(View.VISIBLE);
		}
	}
	
	public static void removeLoadingView() {
		if (loadingView != null) {
			wm.removeView(loadingView);
			loadingView = null;
		}
	}
	
	public static void createADView(Activity act) {
		if (adsView == null) {
			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(act, "YOUR_ADWHIRL_KEY");
			RelativeLayout.LayoutParams adWhirlLayoutParams = 
		            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Caps the banner at 52 dp converted to pixels; for example a density of 1.5 gives 52
			// * 1.5 = 78 px.
			int diHeight = 52;
		    final float scale = act.getResources().getDisplayMetrics().density;
		    adWhirlLayout.setMaxHeight((int) (diHeight * scale)); 
			
			adsView = View.inflate(act, R.layout.ads_adwhirl_view, null);
			RelativeLayout _adRL = adsView.findViewById(com.scoreloop.client.android.ui.R.id.AdView);
			_adRL.setGravity(Gravity.CENTER_HORIZONTAL);
			_adRL.addView(adWhirlLayout, adWhirlLayoutParams);
			
			
			wm = (WindowManager) act.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wmParams = new WindowManager.LayoutParams();
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			wmParams.format = PixelFormat.RGBA_8888;
			wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			// The ad window is drawn at 80 percent opacity, docked bottom-centre.
			wmParams.alpha = 0.8f;
			wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
	        wm.addView(adsView, wmParams);
	        // Added as GONE so nothing is shown until showAD, which AppEntry calls when it resumes
	        // or regains focus.
	        adsView.setVisibility(View.GONE);
		}
	}
	
	public static void showAD() {
		if (adsView != null) {
			adsView.setVisibility(View.VISIBLE);
		}
	}
	
	public static void hideAD() {
		if (adsView != null) {
			// Hides only once the view has a laid-out nonzero size, so a call before the first
			// layout leaves it as it is.
			if (adsView.getWidth() > 0 && adsView.getHeight() > 0) {
				adsView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public static void removeAD() {
		if (adsView != null) {
			// Detaches through the shared wm field, then nulls the view so a later createADView
			// builds a new one.
			wm.removeView(adsView);
			adsView = null;
		}
	}
}
