// Stand-in for the Scoreloop leaderboard screen: lists the scores kept on the device.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LeaderboardsScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView list = new TextView(this);
        list.setText(getSharedPreferences(ScoreloopManagerSingleton.SCORES_FILE, MODE_PRIVATE).getString("scores", ""));
        setContentView(list);
    }
}
