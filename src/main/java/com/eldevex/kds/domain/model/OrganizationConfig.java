package com.eldevex.kds.domain.model;

/**
 * No argument is checked, so any field may be null. timeZone has no getter and is only set through
 * the constructor.
 */
public class OrganizationConfig {

   @F2.c_2("organizationId")
   private String organizationId;

   @F2.c_2("name")
   private String name;

   @F2.c_2("timeZone")
   private String timeZone;

   @F2.c_2("serverAddress")
   private String serverAddress;

   public OrganizationConfig(String organizationId, String name, String timeZone, String serverAddress) {
      this.organizationId = organizationId;
      this.name = name;
      this.timeZone = timeZone;
      this.serverAddress = serverAddress;
   }

   public final String getName() {
      return this.name;
   }

   public final String getOrganizationId() {
      return this.organizationId;
   }

   public final String getServerAddress() {
      return this.serverAddress;
   }
}
