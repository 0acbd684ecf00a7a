// Stand-in for the Scoreloop leaderboard service's manager. With no server here, each score is
// kept in the device's list (the SharedPreferences file SCORES_FILE) and answered as kept locally.
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ScoreloopManagerSingleton {
    static final String SCORES_FILE = "scoreloop_scores";
    /** The status of a score kept on the device. */
    private static final int STATUS_LOCAL = 2;
    private static ScoreloopManagerSingleton instance;

    private final Context context;
    private OnScoreSubmitObserver observer;

    private ScoreloopManagerSingleton(Context context) {
        this.context = context;
    }

    /**
     * The secret is ignored here, while Scoreloop's manager uses it to identify the game.
     */
    public static void init(Context context, String secret) {
        instance = new ScoreloopManagerSingleton(context);
    }

    public static void destroy() {
        instance = null;
    }

    public static ScoreloopManagerSingleton get() {
        return instance;
    }

    public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
        this.observer = observer;
    }

    /**
     * The mode is ignored, so every score joins one list, while Scoreloop keeps scores per game
     * mode.
     */
    public void onGamePlayEnded(Double score, Integer mode) {
        SharedPreferences prefs = context.getSharedPreferences(SCORES_FILE, Context.MODE_PRIVATE);
        prefs.edit().putString("scores", prefs.getString("scores", "") + score + "\n").apply();
        final OnScoreSubmitObserver answer = observer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    answer.onScoreSubmit(STATUS_LOCAL, null);
                }
            }
        });
    }
}
