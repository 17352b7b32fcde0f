package app.dto;

/**
 * What the V1 server knows of the terminal's key: its organization, device and instance.
 */
public final class UserInfo {
    public Organization organization;
    public String deviceId;
    public String instance;

    public Organization getOrganization() {
        return organization;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInstance() {
        return instance;
    }

    public static final class Organization {
        public String id;

        public String getId() {
            return id;
        }
    }
}
