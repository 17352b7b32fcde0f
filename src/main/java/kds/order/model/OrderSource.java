package kds.order.model;

/**
 * number is text, while appId is a boxed Long.
 */
public class OrderSource {

    @F2.c_2("app_id")
    private Long appId;

    @F2.c_2("name")
    private String name;

    @F2.c_2("number")
    private String number;
}
