package apimodel;

/**
 * The release channel of a published app version, as the V1 version server names it.
 */
public enum ApiVersionStatus {
    PROD,
    TEST
}
