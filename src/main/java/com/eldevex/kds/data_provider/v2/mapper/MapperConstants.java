/*
 * Declares a final class with no members.
 */
package com.eldevex.kds.data_provider.v2.mapper;

public final class MapperConstants {
}
