// Stand-in for the Adobe AIR runtime's FREASErrorException, which the runtime throws to native extensions.
package com.adobe.fre;

public class FREASErrorException extends Exception {
    public FREASErrorException(String message) {
        super(message);
    }
}
