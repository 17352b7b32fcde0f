package app.remote.model;

public class ClientContact {
  @F2.c_2("client_group_id")
  private String clientGroupId;

  @F2.c_2("client_group_name")
  private String clientGroupName;

  @F2.c_2("email")
  private String email;

  /**
   * This key alone is camelCase and carries a second annotation; keep both as written.
   */
  @F2.a_2
  @F2.c_2("limitRule")
  private String limitRule;

  @F2.c_2("name")
  private String name;

  @F2.c_2("phone_number")
  private String phoneNumber;

  @F2.c_2("reference_id")
  private String referenceId;

  @F2.c_2("source")
  private String source;

  public final String getName() {
    return name;
  }
}
