package app.marker;

/**
 * Marks a constructor overload that only delegates; never instantiated (callers pass null).
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
