package kds.order.model;

public class Tax {

    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;

    @F2.c_2("code")
    private String code;

    /**
     * rate is a boxed Double, so an absent rate is null, not zero.
     */
    @F2.c_2("rate")
    private Double rate;
}
