package app.remote.model;

/**
 * rate is a nullable Double; this class exposes no accessors.
 */
public class Tax {
    @F2.c_2("code")
    private String code;

    @F2.c_2("id")
    private Long id;

    @F2.c_2("name")
    private String name;

    @F2.c_2("rate")
    private Double rate;
}
