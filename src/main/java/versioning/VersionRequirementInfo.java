/*
 * Holds one version requirement: the version it applies from, a release status, a required level,
 * and an optional error code and message, and renders them as one readable line. The nested
 * Version is a value type compared on all three numbers, and its text form omits a zero patch.
 */
package versioning;

import core.Level;
import app.kotlin.KotlinArrays;
import metadata.Release;

public final class VersionRequirementInfo {
    public final Integer errorCode;
    public final Release.Status kind;
    public final Level level;
    public final String message;
    public final Version version;

    /**
     * Only level is checked against null here; errorCode and message are optional, and toString
     * leaves them out when null.
     */
    public VersionRequirementInfo(Version version, Release.Status status, Level level, Integer errorCode, String message) {
        KotlinArrays.checkNotNullParameter(level, "level");
        this.version = version;
        this.kind = status;
        this.level = level;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final String toString() {
        Version version = this.version;
        Integer code = this.errorCode;
        // For version 1.3.0, errorCode 5 and message m this builds "since 1.3 L error 5: m", L
        // being the level's string form; when both optional fields are null, the text ends right
        // after the level.
        StringBuilder builder = new StringBuilder("since ");
        builder.append(version);
        builder.append(' ');
        builder.append(this.level);
        builder.append(code != null ? " error " + code : "");
        String message = this.message;
        builder.append(message != null ? ": " + message : "");
        return builder.toString();
    }

    public static final class Version {
        public static final Version MAX_VERSION = new Version(256, 256, 256);
        public final int major;
        public final int minor;
        public final int patch;

        public Version(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Version)) {
                return false;
            }
            Version obj2 = (Version) obj;
            if (this.major != obj2.major) {
                return false;
            }
            if (this.minor != obj2.minor) {
                return false;
            }
            return this.patch == obj2.patch;
        }

        @Override
        public final int hashCode() {
            // Mixes the fields with multiplier 31, consistent with equals: Version(1, 2, 3) hashes
            // to (1*31+2)*31+3 = 1026.
            return (((this.major * 31) + this.minor) * 31) + this.patch;
        }

        @Override
        public final String toString() {
            int minor = this.minor;
            int major = this.major;
            int patch = this.patch;
            // A zero patch is dropped: (1, 4, 0) prints "1.4", while (1, 4, 2) prints "1.4.2".
            if (patch == 0) {
                return major + "." + minor;
            }
            return major + "." + minor + "." + patch;
        }
    }
}
