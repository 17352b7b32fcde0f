package kds.order.model;

/**
 * Boxed Doubles, so a missing coordinate stays null instead of 0.0.
 */
public class Coordinates {


    @F2.c_2("latitude")
    private Double latitude;

    @F2.c_2("longitude")
    private Double longitude;

}
