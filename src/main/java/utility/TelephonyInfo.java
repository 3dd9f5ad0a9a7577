/*
 * Holds only a checked exception type that declares no fields or methods.
 */
package utility;

public final class TelephonyInfo {

    public static class GeminiMethodNotFoundException extends Exception
    {
    }
}
