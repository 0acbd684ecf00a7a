// Stand-in for the Adobe AIR runtime's FRENoSuchNameException, which the runtime throws to native extensions.
package com.adobe.fre;

public class FRENoSuchNameException extends Exception {
    public FRENoSuchNameException(String message) {
        super(message);
    }
}
