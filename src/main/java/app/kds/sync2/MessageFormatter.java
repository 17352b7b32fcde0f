package app.kds.sync2;

import com.eldevex.kds.domain.model.EmployeeActivityType;
import app.kds.order.OrderStatus;
import settings.SettingKey;

/**
 * Builds text for activity types, order statuses and setting keys.
 */
public interface MessageFormatter {
  String format(EmployeeActivityType activityType, Object... params);

  String getLocale();

  String statusLabel(OrderStatus orderStatus);

  String withSetting(String message, SettingKey settingKey);

  String settingLabel(SettingKey key);

  String translate(String translationKey);

  /** The text shown for a setting value that is not set. */
  String getEmptyText();
}
