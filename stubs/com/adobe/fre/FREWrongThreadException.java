// Stand-in for the Adobe AIR runtime's FREWrongThreadException, which the runtime throws to native extensions.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
    public FREWrongThreadException(String message) {
        super(message);
    }
}
