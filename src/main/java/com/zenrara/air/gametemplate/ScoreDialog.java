/*
 * Shows the score passed in the "Score" intent extra and lets the player submit it through
 * Scoreloop, view leaderboards or close. Submitting shows a non-cancelable progress dialog, then
 * hands the score to the Scoreloop manager. The manager later calls onScoreSubmit on this
 * activity, which dismisses the progress dialog, records the status and opens the result overlay.
 * The observer is registered in onCreate and cleared in onDestroy.
 */
package com.zenrara.air.gametemplate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.R;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

public class ScoreDialog extends Activity implements OnScoreSubmitObserver {
	private static final int DIALOG_PROGRESS = 12;
	private String mScore;
	private boolean bSubmitLocal = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
		// get param
		mScore = getIntent().getStringExtra("Score");
		// scoreloop
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		// show score
		EditText _textScore = findViewById(R.id.TextScore);
		// The cursor is hidden so the score reads as a display rather than an input.
		_textScore.setCursorVisible(false);
		_textScore.setText(mScore);
		// buttons
		Button _submitScore = findViewById(R.id.btSubmit);
		_submitScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubmitScore(mScore);
			}
		});
		Button _submitView = findViewById(R.id.btView);
		_submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ScoreDialog.this, LeaderboardsScreenActivity.class);
				// bSubmitLocal is set by onScoreSubmit, so the extra is only added after a
				// submission that returned status 2.
				if (bSubmitLocal) {
					i.putExtra("leaderboard", 3);
				}
            	startActivity(i);
			}
		});
		Button _submitClose = findViewById(R.id.btCancel);
		_submitClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void SubmitScore(String score) {
		if (score != "") {
			// e.g. "12.5" becomes 12.5; an unparsable string returns before any progress dialog or
			// submission.
			Double point = 0.0;
			try {
				 point = Double.valueOf(score);
			} catch(NumberFormatException e) {
				return;
			}
			// The progress dialog has to be shown here because onScoreSubmit dismisses it
			// unconditionally.
			showDialog(DIALOG_PROGRESS);
			ScoreloopManagerSingleton.get().onGamePlayEnded(point, null);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_PROGRESS:
			ProgressDialog progress = new ProgressDialog(this);
			// Not cancelable, so the user waits until onScoreSubmit dismisses it.
			progress.setCancelable(false);
			progress.setMessage("progress");
			return progress;
		default:
			// Any other id returns null, meaning no dialog is created.
			return null;
		}
	}
	
	@Override
	public void onScoreSubmit(final int status, final Exception error) {
		dismissDialog(DIALOG_PROGRESS);
		// Every status other than 2 clears the flag, so the view button only goes to leaderboard 3
		// after that status.
		if (status == 2) {
			bSubmitLocal = true;
		} else {
			bSubmitLocal = false;
		}
		Intent i = new Intent(ScoreDialog.this, ShowResultOverlayActivity.class);
		startActivity(i);
	}

	@Override
	protected void onDestroy() {
		// Clearing the observer stops the singleton from calling back into this activity after it
		// is destroyed.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		super.onDestroy();
	}
}
