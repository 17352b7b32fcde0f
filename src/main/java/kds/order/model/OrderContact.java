package kds.order.model;

/**
 * Only name and source have getters. Nothing here assigns the fields, so they stay null unless set
 * reflectively.
 */
public class OrderContact {


    @F2.c_2("name")
    private String name;

    @F2.c_2("phone_number")
    private String phoneNumber;

    @F2.c_2("email")
    private String email;

    @F2.c_2("reference_id")
    private String referenceId;

    @F2.c_2("source")
    private String source;

    @F2.c_2("client_group_id")
    private String clientGroupId;

    @F2.c_2("client_group_name")
    private String clientGroupName;

    @F2.a_2
    @F2.c_2("limit_rule")
    private String limitRule;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
