package kds.order.model;

/**
 * No getters, so id and name are not readable through this class.
 */
public class PointOfSale2 {

    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;
}
