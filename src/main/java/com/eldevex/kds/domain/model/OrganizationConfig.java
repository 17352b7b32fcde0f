/*
 * Plain configuration value that Gson can map from JSON keys matching its field names; the
 * constructor sets all four fields and three of them have getters.
 */
package com.eldevex.kds.domain.model;

import com.google.gson.annotations.SerializedName;

public class OrganizationConfig {

   @SerializedName("organizationId")
   private String organizationId;

   @SerializedName("name")
   private String name;

   @SerializedName("timeZone")
   private String timeZone;

   @SerializedName("serverAddress")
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
