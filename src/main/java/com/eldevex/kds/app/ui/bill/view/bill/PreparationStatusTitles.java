/*
 * Looks up a display title for an OrderStatus. It builds the string resource name from the prefix
 * enums_statusPreparation_type_ plus the constant's name, then resolves it against the application
 * context.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import app.kds.order.OrderStatus;

import android.content.Context;

import com.eldevex.kds.app.GoPOSKDSApplication;
import app.util.text.StringUtils;

public final class PreparationStatusTitles
{
    public static String getStatusPreparationTypeTitle(OrderStatus preparationType)
    {
        final Context context = GoPOSKDSApplication.getAppContext();

        String stringResourceByName = StringUtils.getStringResourceByName("enums_statusPreparation_type_" + preparationType.name(), context);
        return  stringResourceByName;
    }
}
