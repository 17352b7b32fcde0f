package app.kds.sync2;

import android.content.Context;

import app.kds.order.OrderStatus;
import app.util.text.StringUtils;

import com.eldevex.kds.domain.model.EmployeeActivityType;

import java.util.Locale;

import settings.SettingKey;

/**
 * Builds the texts of employee activities from the app's string resources: an activity type is
 * looked up as enums_employeeActivity_type_<TYPE> (its arguments fill the placeholders), a status as
 * enums_statusPreparation_type_<STATUS>, a setting as enums_settingKey_<KEY>. A missing string is
 * reported and the name it was looked up under is shown instead.
 */
public final class LocalizableEntityImpl implements MessageFormatter {
  public final Context context;

  public LocalizableEntityImpl(Context context) {
    this.context = context;
  }

  @Override
  public String format(EmployeeActivityType activityType, Object... params) {
    return StringUtils.getStringResourceByName("enums_employeeActivity_type_" + activityType.name(), context, params);
  }

  @Override
  public String getLocale() {
    return Locale.getDefault().toString();
  }

  @Override
  public String statusLabel(OrderStatus orderStatus) {
    return orderStatus == null ? getEmptyText() : StringUtils.getEnumUIStringValue(context, orderStatus, "enums_statusPreparation_type");
  }

  /** A stored setting value as text: enum values are translated, other values shown as stored. */
  @Override
  public String withSetting(String message, SettingKey settingKey) {
    if (message == null) {
      return getEmptyText();
    }
    if (settingKey.getType().isEnum()) {
      return StringUtils.getStringResourceByName("enums_" + settingKey.getType().getSimpleName() + "_" + message, context);
    }
    return message;
  }

  @Override
  public String settingLabel(SettingKey key) {
    return StringUtils.getEnumUIStringValue(context, key, "enums_settingKey");
  }

  @Override
  public String translate(String translationKey) {
    return StringUtils.getStringResourceByName(translationKey, context);
  }

  @Override
  public String getEmptyText() {
    return "-";
  }
}
