package versions;

import com.eldevex.kds.app.ui.billLine.SwitchFunction;

/**
 *  A library name together with its version.
 */
public final class LibraryVersion extends Versions {

    public final String libraryName;
    public final String version;

    /**
     * Only the version is checked for null, but equals and hashCode dereference libraryName, so it
     * must be non-null too.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    /**
     * Gets the version of the software library.
     *
     * @return SoftwareVersion
     */
    @Override
    public final String getVersion() {
        return version;
    }

    /**
     * Gets the name of the library to which this version relates.
     *
     * @return Name
     */
    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal to any Versions, not just LibraryVersion, when its library name and version match
        // through the accessors.
        if (o != this) {
            if (o instanceof Versions) {
                Versions other = (Versions) o;
                if (libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from both fields, so objects equal by name and version get equal hashes.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return SwitchFunction.appendAll(new StringBuilder("LibraryVersion{libraryName=").append(libraryName)
                .append(", version="), version, "}");
    }

}//END CLASS LIBRARYVERSION
