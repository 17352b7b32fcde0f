package app.remote.model;

/**
 * Both coordinates are boxed Doubles, so either may be null; no accessors exist.
 */
public class Coordinates {
    @F2.c_2("latitude")
    private Double latitude;

    @F2.c_2("longitude")
    private Double longitude;
}
