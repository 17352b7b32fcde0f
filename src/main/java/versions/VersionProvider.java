package versions;

/**
 * Provides a version string.
 */
public interface VersionProvider {

    /**
     * Gets the version string.
     */
    String getVersionString();

}//END INTERFACE VERSIONPROVIDER
