// Stand-in: part of the maker's version-provider client library, which can't be had here.
// The build type of the app whose versions are looked up.
package com.eldevex.version_provider_v2;

public enum VersionBuildType {
    PROD,
    DEMO
}
