package app.ui.listeners;

import com.eldevex.kds.app.databinding.FilterSettingItemViewBinding;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;

import q8.q_2;

public final class FilterItemBindLambda implements q_2 {

    @Override
    public final Object d(Object binding, Object option, Object checked) {
        return FiltersSettingsDialog.FilterOptionAdapter.bindItem((FilterSettingItemViewBinding) binding, (e8.g_2) option, (Boolean) checked);
    }
}
