package app.remote.model;

/**
 * number is a String and appId a nullable Long; no accessors.
 */
public class Source {
    @F2.c_2("app_id")
    private Long appId;

    @F2.c_2("name")
    private String name;

    @F2.c_2("number")
    private String number;
}
