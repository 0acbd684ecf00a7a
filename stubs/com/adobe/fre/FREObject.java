// Stand-in for the Adobe AIR runtime's FREObject: a value passed between ActionScript and native code.
package com.adobe.fre;

import java.util.Arrays;

public class FREObject {
    private final Object value;
    private final String asClassName;
    private final FREObject[] args;

    private FREObject(Object value) {
        this.value = value;
        this.asClassName = null;
        this.args = null;
    }

    /** An instance of the ActionScript class asClassName, built from the given arguments. */
    public FREObject(String asClassName, FREObject[] args) throws FRETypeMismatchException,
            FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException {
        // The class name is never looked up here, so an unknown one does not throw
        // FRENoSuchNameException, as it does in AIR.
        this.value = null;
        this.asClassName = asClassName;
        this.args = args.clone();
    }

    /**
     * Any thread may call this in the stub, while AIR throws FREWrongThreadException when called
     * off the runtime's thread.
     */
    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    private <T> T as(Class<T> type) throws FRETypeMismatchException {
        if (!type.isInstance(value)) {
            throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + this);
        }
        return type.cast(value);
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Integer.class);
    }

    public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Number.class).doubleValue();
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(String.class);
    }

    @Override
    public String toString() {
        return asClassName != null ? asClassName + Arrays.toString(args) : String.valueOf(value);
    }
}
