/*
 * Provides the score-board native functions. Committing a score starts the ScoreDialog activity
 * with the score, and showing the leaderboard starts the Scoreloop LeaderboardsScreenActivity;
 * both take the activity from the FGContext passed in. The login and dispose handlers return null
 * without acting, so the ActionScript caller receives no value.
 */
package com.talretix.game.extensions;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.zenrara.air.gametemplate.ScoreDialog;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class FGGameCenter {
    public static class NativeGCCommitScoreFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FGContext nativeContext = (FGContext)freContext;
            Activity act = nativeContext.getActivity();
            System.out.println("---------------------------------------------------commit score-----");
            // The default 0 is kept when the first argument cannot be read as an int, and the
            // dialog still opens with that value.
            int score = 0;
            try {
                score = freObjects[0].getAsInt();
            }
            catch (IllegalStateException e) {
                e.printStackTrace();
            }
            catch (FRETypeMismatchException e) {
                e.printStackTrace();
            }
            catch (FREInvalidObjectException e) {
                e.printStackTrace();
            }
            catch (FREWrongThreadException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(act, ScoreDialog.class);
            // The score travels as a decimal string under the extra key Score, e.g. 1500 becomes
            // "1500", so the receiving activity must read it as a String.
            intent.putExtra("Score", Integer.toString(score));
            System.out.println("commit-----------------------**********--score:" + score);
            act.startActivity(intent);
            return null;
        }
    }

    public static class NativeGCShowLeaderboardFunction implements FREFunction {

        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FGContext nativeContext = (FGContext)freContext;
            Activity act = nativeContext.getActivity();

            // Opens the library's leaderboard screen as a new activity on top of the current one;
            // no arguments are read.
            Intent intent = new Intent(act, LeaderboardsScreenActivity.class);
            act.startActivity(intent);
            return null;
        }
    }

    public static class NativeGCLoginFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativeGCDisposeFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }
}
