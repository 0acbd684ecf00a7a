// Stand-in for the Adobe AIR runtime's FREContext: an extension context with its function map.
package com.adobe.fre;

import android.app.Activity;

import com.zenrara.air.gametemplate.GameEntry;

import java.util.Map;

public abstract class FREContext {
    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** The activity the runtime runs in: the last GameEntry created. */
    public Activity getActivity() {
        return GameEntry.running;
    }

    /** Answers the app's id of a resource named "type.name", 0 when there is none. */
    public int getResourceId(String name) {
        Activity act = getActivity();
        int dot = name.indexOf('.');
        return act.getResources().getIdentifier(name.substring(dot + 1), name.substring(0, dot), act.getPackageName());
    }

    /** Hands a status event to the ActionScript side; here it is printed. */
    public void dispatchStatusEventAsync(String code, String level) {
        // This prints synchronously on the calling thread, whereas the AIR runtime queues the
        // event and delivers it to ActionScript later.
        System.out.println("StatusEvent: code=" + code + ", level=" + level);
    }
}
