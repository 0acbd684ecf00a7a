// Stand-in for the Scoreloop result screen shown after a score is submitted.
package com.scoreloop.client.android.ui;

import android.app.Activity;

/**
 * This shows nothing, while Scoreloop's screen displays the submission result.
 */
public class ShowResultOverlayActivity extends Activity {
}
