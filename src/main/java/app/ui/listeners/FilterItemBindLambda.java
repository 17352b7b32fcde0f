/*
 * Adapts FilterOptionAdapter.bindItem to a three-argument Kotlin function by casting the binding,
 * the option pair and the checked flag; a wrong type throws ClassCastException.
 */
package app.ui.listeners;

import com.eldevex.kds.app.databinding.FilterSettingItemViewBinding;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

public final class FilterItemBindLambda implements Function3 {

    @Override
    public final Object invoke(Object binding, Object option, Object checked) {
        return FiltersSettingsDialog.FilterOptionAdapter.bindItem((FilterSettingItemViewBinding) binding, (Pair) option, (Boolean) checked);
    }
}
