// Stand-in for the Adobe AIR runtime's FREInvalidObjectException, which the runtime throws to native extensions.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
    public FREInvalidObjectException(String message) {
        super(message);
    }
}
