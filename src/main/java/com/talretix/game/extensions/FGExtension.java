/*
 * Serves as the AIR extension entry point; createContext ignores the requested type and returns a
 * new FGContext for every call.
 */
package com.talretix.game.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FGExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        System.out.println("createContext----------");
        return new FGContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
