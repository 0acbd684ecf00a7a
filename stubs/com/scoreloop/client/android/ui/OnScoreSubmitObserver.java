// Stand-in for the Scoreloop leaderboard service's score submission observer.
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
    void onScoreSubmit(int status, Exception error);
}
