/*
 * Tests the ScoreDialog activity, started directly with a "Score" string extra. Submitting a
 * number shows a progress dialog until the looper runs, then opens the Scoreloop result overlay.
 * The view button always opens the leaderboard screen, but it adds leaderboard 3 only when the
 * submit outcome was not replaced by another status. A non-number submits nothing.
 */
package com.zenrara.air.gametemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisabex.plantsvsmonter.R;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScoreDialogTest extends AppFixture {
    private ScoreDialog open(String score) {
        // The score travels as a string extra, so text such as "12.5" or "abc" reaches the dialog
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDialog.class).putExtra("Score", score);
        return Robolectric.buildActivity(ScoreDialog.class, intent).setup().get();
    }

    private Intent view(ScoreDialog dialog) {
        // Clicks the view button, requires the leaderboard screen to be the next started activity,
        // and returns that intent for further checks.
        dialog.findViewById(R.id.btView).performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LeaderboardsScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void submitKeepsScoreBehindProgressThenOpensResultAndLeaderboard3() {
        ScoreDialog dialog = open("12.5");
        assertEquals("12.5", ((EditText) dialog.findViewById(R.id.TextScore)).getText().toString());
        dialog.findViewById(R.id.btSubmit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog stays up until the posted submit completes during idle, and only
        // then is the result overlay started.
        assertTrue(progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        assertEquals(ShowResultOverlayActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

        Intent board = view(dialog);
        assertEquals(3, board.getIntExtra("leaderboard", 0));
        // Building the leaderboard screen from the same intent shows the submitted 12.5 in its
        // first content view.
        ViewGroup content = Robolectric.buildActivity(LeaderboardsScreenActivity.class, board).setup().get()
                .findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("12.5"));
    }

    @Test
    public void viewPassesNoLeaderboardAfterAnotherStatus() {
        ScoreDialog dialog = open("7");
        dialog.findViewById(R.id.btSubmit).performClick();
        // Reporting status 1 directly replaces the submit's outcome, so the view intent then
        // carries no leaderboard extra.
        dialog.onScoreSubmit(1, null);
        assertFalse(view(dialog).hasExtra("leaderboard"));
    }

    @Test
    public void nonNumberSendsNothingAndCloseFinishes() {
        ScoreDialog dialog = open("abc");
        dialog.findViewById(R.id.btSubmit).performClick();
        idle();
        // A non-numeric score shows no progress dialog and starts nothing; cancel then only
        // finishes the activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(dialog).getNextStartedActivity());
        dialog.findViewById(R.id.btCancel).performClick();
        assertTrue(dialog.isFinishing());
    }
}
