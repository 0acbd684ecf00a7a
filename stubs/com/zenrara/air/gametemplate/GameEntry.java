// Stand-in for the Adobe AIR runtime's entry activity, which hosts the game and its extensions.
package com.zenrara.air.gametemplate;

import android.app.Activity;
import android.os.Bundle;

public class GameEntry extends Activity {
    /** The activity the runtime runs in, as FREContext.getActivity answers it. */
    public static Activity running;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = this;
    }
}
