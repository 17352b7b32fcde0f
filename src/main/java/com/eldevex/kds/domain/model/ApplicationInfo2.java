/*
 * Describes the stored Application entity to ObjectBox: its names, entity id, cursor factory, id
 * getter and the eight stored properties with their property ids and converters. Each EntityInfo
 * getter returns one of the static constants below. The store uses the cursor factory and id
 * getter when writing objects. The category and provider enums and the settings map are kept as
 * Strings through converter classes.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.eldevex.kds.domain.converter.EnumConverters$ApplicationCategoryConverter;
import com.eldevex.kds.domain.converter.EnumConverters$ApplicationProviderConverter;
import com.eldevex.kds.domain.converter.StringStringMapConverter;

import app.kds.order.ApplicationCategory;
import app.kds.order.ApplicationProvider;

import java.util.Date;
import java.util.LinkedHashMap;

public final class ApplicationInfo2 implements io.objectbox.EntityInfo<Application> {
  public static final String __DB_NAME = "Application";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "Application";

  public static final Class<Application> __ENTITY_CLASS = Application.class;

  public static final CursorFactory<Application> __CURSOR_FACTORY = new ApplicationCursor.ApplicationCursorFactory();

  static final ApplicationIdGetter __ID_GETTER = new ApplicationIdGetter();

  /**
   * __INSTANCE must be created before the properties, because each Property constructor below
   * takes it. Static fields initialise in textual order, so moving this line below them would hand
   * them null.
   */
  public static final ApplicationInfo2 __INSTANCE = new ApplicationInfo2();

  /**
   * Arguments are ordinal, property id, type, name, then the id flag and stored name. databaseId
   * is the only property flagged as the id, and getIdProperty returns it.
   */
  public static final io.objectbox.Property<Application> databaseId = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

  public static final io.objectbox.Property<Application> uniqueId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

  /**
   * Ordinal 2 but property id 8, so ordinals and property ids are not the same sequence. The
   * converter maps the ApplicationCategory enum to the stored String.
   */
  public static final io.objectbox.Property<Application> category = new io.objectbox.Property<>(__INSTANCE, 2, 8, String.class, "category", false, "category", EnumConverters$ApplicationCategoryConverter.class, ApplicationCategory.class);

  public static final io.objectbox.Property<Application> provider = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "provider", false, "provider", EnumConverters$ApplicationProviderConverter.class, ApplicationProvider.class);

  public static final io.objectbox.Property<Application> name = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "name");

  /**
   * The settings map is saved as one String through StringStringMapConverter and read back as a
   * LinkedHashMap.
   */
  public static final io.objectbox.Property<Application> settings = new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "settings", false, "settings", StringStringMapConverter.class, LinkedHashMap.class);

  public static final io.objectbox.Property<Application> lastEditDate = new io.objectbox.Property<>(__INSTANCE, 6, 6, Date.class, "lastEditDate");

  public static final io.objectbox.Property<Application> deleted = new io.objectbox.Property<>(__INSTANCE, 7, 7, boolean.class, "deleted");

  /**
   * The order follows the ordinals 0 to 7 given to each property above.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Application>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      databaseId,
      uniqueId,
      category,
      provider,
      name,
      settings,
      lastEditDate,
      deleted
  };

  public static final io.objectbox.Property<Application> __ID_PROPERTY = databaseId;

  @Override
  public final CursorFactory<Application> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * getDbName and getEntityName read different constants, but both hold "Application", so they
   * return the same name.
   */
  @Override
  public final String getDbName() {
    return __ENTITY_NAME;
  }

  @Override
  public final int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public final IdGetter<Application> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public final io.objectbox.Property<Application>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }


  @Override

  public final io.objectbox.Property<Application> getIdProperty() {

      return __ID_PROPERTY;

  }

  @Override
  public final Class<Application> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public final String getEntityName() {
    return __DB_NAME;
  }

  public static final class ApplicationIdGetter implements IdGetter<Application> {
    @Override
    public final long getId(Application entity) {
      // An entity that has no id yet reports 0, which the store treats as a new object.
      return entity.getRemoteId() != null ? entity.getRemoteId() : 0;
    }
  }
}
