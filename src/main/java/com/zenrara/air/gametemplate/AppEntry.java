/*
 * Runs the game's entry activity on top of GameEntry, wiring in overlays, analytics, online
 * prompts, a menu and a quit dialog. onCreate adds the loading overlay and ad banner through
 * AppAplication, starts MobclickAgent, and may show up to two prompts driven by online config
 * values. Resume removes the loading overlay and shows the ad; pause and focus loss hide it, and
 * destroy removes it. The back key and the Exit menu item both open the same quit dialog instead
 * of closing straight away.
 */
package com.zenrara.air.gametemplate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brisabex.plantsvsmonter.R;
import com.mobclick.android.MobclickAgent;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class AppEntry extends GameEntry {
	/**
	 * Item ids given to menu.add; onOptionsItemSelected switches on these same values, so the two
	 * must stay in step.
	 */
	private final int MENU_ABOUT = 0;
	private final int MENU_SHARE = 1;
	private final int MENU_SCORE = 2;
	private final int MENU_MORE = 3;
	private final int MENU_EXIT = 4;
	
	/**
	 * Returns the installed version name, or null when no package by that name is installed,
	 * because NameNotFoundException is swallowed.
	 */
	private String GetPackageVersion(String packageName) {
		String versionName = null;
		try {
			PackageInfo pi=getPackageManager().getPackageInfo(packageName, 0);
			versionName=pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	
	/**
	 * Takes everything after the first '=', so "a?id=b.c" yields "b.c"; a string without '='
	 * yields null.
	 */
	private String ParseURLPackageName(String URL) {
		int pos = URL.indexOf('=');
		return pos != -1 ? URL.substring(pos+1) : null;
	}
	
	/**
	 * Shows the "new app" prompt only when config key_apk_new is "Y" in any letter case, the
	 * address is non-empty and contains '=', and the package named after that '=' is not
	 * installed.
	 */
	private void OnlineConfig_New() {
		if (MobclickAgent.getConfigParams(this, "key_apk_new").equalsIgnoreCase("Y")) {
			final String key_apk_new_spec = MobclickAgent.getConfigParams(this, "key_apk_new_spec");
			final String key_apk_new_addr = MobclickAgent.getConfigParams(this, "key_apk_new_addr");
			if (!key_apk_new_addr.equals("")) {
				String new_apk_name = ParseURLPackageName(key_apk_new_addr);
				if (new_apk_name != null) {
					String version = GetPackageVersion(new_apk_name);
					if (version == null) {
						// create the dialog
						final AlertDialog dlg = new AlertDialog.Builder(this).create();
						dlg.show();
						Window window = dlg.getWindow();
						WindowManager.LayoutParams lp = window.getAttributes(); 
						// Sets the prompt window to 90 percent opacity before the content is set.
						lp.alpha = 0.9f; 
				        window.setAttributes(lp); 
						window.setContentView(R.layout.movedlg);
						TextView textview = window.findViewById(com.scoreloop.client.android.ui.R.id.move_dlg_text);
						textview.setText(key_apk_new_spec);
						ImageButton imagebtn = window.findViewById(com.scoreloop.client.android.ui.R.id.btn_icon);
						imagebtn.setImageResource(com.scoreloop.client.android.ui.R.drawable.game);
						imagebtn = window.findViewById(com.scoreloop.client.android.ui.R.id.btn_download);
						imagebtn.setOnTouchListener(TouchLight);
						// Download opens the configured address with ACTION_VIEW and leaves the
						// dialog open.
						imagebtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Uri uri = Uri.parse(key_apk_new_addr);
								Intent it = new Intent(Intent.ACTION_VIEW, uri); 
								startActivity(it);
							}
						});
						
						imagebtn = window.findViewById(com.scoreloop.client.android.ui.R.id.btn_cancel);
						imagebtn.setOnTouchListener(TouchLight);
						imagebtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dlg.cancel();
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * Same flow as OnlineConfig_New but driven by the key_apk_move keys and with a different icon;
	 * both can show at once, one dialog each.
	 */
	private void OnlineConfig_Move() {
		if (MobclickAgent.getConfigParams(this, "key_apk_move").equalsIgnoreCase("Y")) {
			final String key_apk_move_spec = MobclickAgent.getConfigParams(this, "key_apk_move_spec");
			final String key_apk_move_addr = MobclickAgent.getConfigParams(this, "key_apk_move_addr");
			if (!key_apk_move_addr.equals("")) {
				String new_apk_name = ParseURLPackageName(key_apk_move_addr);
				if (new_apk_name != null) {
					String version = GetPackageVersion(new_apk_name);
					if (version == null) {
						// create the dialog
						final AlertDialog dlg = new AlertDialog.Builder(this).create();
						dlg.show();
						Window window = dlg.getWindow();
						WindowManager.LayoutParams lp = window.getAttributes(); 
						lp.alpha = 0.9f; 
				        window.setAttributes(lp); 
						window.setContentView(R.layout.movedlg);
						TextView textview = window.findViewById(com.scoreloop.client.android.ui.R.id.move_dlg_text);
						textview.setText(key_apk_move_spec);
						ImageButton imagebtn = window.findViewById(com.scoreloop.client.android.ui.R.id.btn_icon);
						imagebtn.setImageResource(com.scoreloop.client.android.ui.R.drawable.important);
						imagebtn = window.findViewById(com.scoreloop.client.android.ui.R.id.btn_download);
						imagebtn.setOnTouchListener(TouchLight);
						imagebtn.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								Uri uri = Uri.parse(key_apk_move_addr);
								Intent it = new Intent(Intent.ACTION_VIEW, uri); 
								startActivity(it);
							}
						});
						// cancel
						imagebtn = window.findViewById(com.scoreloop.client.android.ui.R.id.btn_cancel);
						imagebtn.setOnTouchListener(TouchLight);
						imagebtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dlg.cancel();
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * Darkens a button's background while pressed by applying a 4x5 colour matrix filter, then
	 * restores it on release.
	 */
	final View.OnTouchListener TouchLight = new View.OnTouchListener() {
        // Subtracts 80 from each of red, green and blue and leaves alpha unchanged; for example a
        // channel of 200 becomes 120.
        public final float[] BT_SELECTED=new float[] {
            1,0,0,0,-80,
            0,1,0,0,-80,
            0,0,1,0,-80,
            0,0,0,1,0};
        // Identity matrix, so the background is drawn with its original colours.
        public final float[] BT_NOT_SELECTED=new float[] {
            1,0,0,0,0,
            0,1,0,0,0,
            0,0,1,0,0,
            0,0,0,1,0};
        
        @Override
		public boolean onTouch(View v, MotionEvent event) {
        	 if(event.getAction() == MotionEvent.ACTION_DOWN) {
        		 v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
        		 // Re-setting the same drawable makes the view redraw with the new filter.
        		 v.setBackgroundDrawable(v.getBackground());

             } else if(event.getAction() == MotionEvent.ACTION_UP) {
            	 v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
        		 v.setBackgroundDrawable(v.getBackground());
             }
			 // Returning false leaves the event unconsumed, so the button's click listener still
			 // fires.
			 return false;
		}        
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading overlay goes up first and is removed in onResume once the activity is ready.
		AppAplication.createLoadingView(this);
		// umeng init
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		// admob init
		AppAplication.createADView(this);
		// Both prompts run after updateOnlineConfig and read whatever config values MobclickAgent
		// has at this moment.
		OnlineConfig_New();
		OnlineConfig_Move();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Removing the loading overlay here is a no-op on later resumes since its field is already
		// null.
		AppAplication.removeLoadingView();
		AppAplication.showAD();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	    AppAplication.hideAD();
	}
	
	@Override	    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rt = false;
        // The back key is consumed and opens the quit dialog, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	quitDialog();
        	rt = true;
        } else {
        	rt = super.onKeyDown(keyCode, event);
        }
        
        return rt;
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {  
        menu.add(Menu.NONE, MENU_ABOUT, 0, com.scoreloop.client.android.ui.R.string.menu_about).setIcon(com.scoreloop.client.android.ui.R.drawable.icon);
        menu.add(Menu.NONE, MENU_SHARE, 1, com.scoreloop.client.android.ui.R.string.menu_share).setIcon(com.scoreloop.client.android.ui.R.drawable.share);
        menu.add(Menu.NONE, MENU_SCORE, 2, com.scoreloop.client.android.ui.R.string.menu_score).setIcon(com.scoreloop.client.android.ui.R.drawable.scoreloop);
        menu.add(Menu.NONE, MENU_MORE, 3, com.scoreloop.client.android.ui.R.string.menu_more).setIcon(com.scoreloop.client.android.ui.R.drawable.more);
        menu.add(Menu.NONE, MENU_EXIT, 4, com.scoreloop.client.android.ui.R.string.menu_exit).setIcon(com.scoreloop.client.android.ui.R.drawable.exit);
        // Order values 0 to 4 fix the display order to match the ids.
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Builds the quit dialog: the positive button opens the publisher page, neutral finishes and
     * ends the process with System.exit(0), and negative with a null listener just dismisses.
     */
    private void quitDialog() {
    	new AlertDialog.Builder(this)
    							.setTitle(com.scoreloop.client.android.ui.R.string.alert_title)
    							.setMessage(com.scoreloop.client.android.ui.R.string.alert_content)
    							.setPositiveButton(com.scoreloop.client.android.ui.R.string.alert_more, new DialogInterface.OnClickListener() {
    								@Override
    								public void onClick(DialogInterface dialog, int which) {
    									Uri uri = Uri.parse(getString(com.scoreloop.client.android.ui.R.string.pub_url));
    									Intent it = new Intent(Intent.ACTION_VIEW, uri); 
    									startActivity(it);
    								}
    							})
    							.setNeutralButton(com.scoreloop.client.android.ui.R.string.alert_confirm, new DialogInterface.OnClickListener() {
    								@Override
    								public void onClick(DialogInterface dialog, int which) {
    									finish();
    									// System.exit stops the whole process, so code after
    									// finish(), including later lifecycle steps, may not get a
    									// chance to run.
    									System.exit(0);
    								}
    							})
    							.setNegativeButton(com.scoreloop.client.android.ui.R.string.alert_cancel, null)
    							.show();
    }

    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
    	switch(item.getItemId()) {  
    		case MENU_ABOUT:  
    			new AboutDialog(this).show();
    			break;  
    		case MENU_SHARE:
    			// Shares plain text through a chooser, with the subject "Share - " plus the app
    			// name and a text that wraps the app name in '#' signs before the app URL.
    			Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        intent.putExtra(Intent.EXTRA_SUBJECT, "Share - " + getString(com.scoreloop.client.android.ui.R.string.app_name));
		        intent.putExtra(Intent.EXTRA_TEXT, "Playing game #" + getString(com.scoreloop.client.android.ui.R.string.app_name) + "# " + getString(com.scoreloop.client.android.ui.R.string.app_url));
		        startActivity(Intent.createChooser(intent, getTitle()));
    			break;
    		case MENU_SCORE:
    			Intent i = new Intent(this, LeaderboardsScreenActivity.class);  
	            startActivity(i);
    			break;
    		case MENU_MORE:
    			Uri uri = Uri.parse(getString(com.scoreloop.client.android.ui.R.string.pub_url));
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
    			break;
    		case MENU_EXIT:
    			quitDialog();
    			break;
    	}  
        // Every item falls through to super, so the return value comes from the superclass even
        // for handled items.
        return super.onOptionsItemSelected(item);  
    }
	
	@Override
	public void onDestroy() {
		// The banner sits in its own window-manager window rather than in this activity's layout,
		// so it is removed here before the activity goes away.
		AppAplication.removeAD();
		super.onDestroy();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Hides the banner whenever another window, such as a dialog or the options menu, takes
		// focus and shows it again when focus returns.
		if (hasFocus) {
			AppAplication.showAD();
		} else {
			AppAplication.hideAD();
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
