package com.eldevex.kds.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.eldevex.kds.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates main layouts through their binding classes: bind() throws unless every view it looks up is
 * in the layout with the declared type, so a binding that comes back has all its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void loginActivityLayoutBindsAllViews() {
        LoginActivityLoginBinding binding = LoginActivityLoginBinding.inflate(inflater);
        assertSame(binding.body, binding.getRoot());
        assertNotNull(binding.loginFragmentContainer);
        assertNotNull(binding.progressContainer);
        assertNotNull(binding.settingButton);
        // LoginActivity adds its fragment to the container by this number
        assertEquals(2131296781, binding.loginFragmentContainer.getId());
    }

    @Test
    public void homeActivityLayoutBindsAllViews() {
        V2HomeHomeActivityBinding binding = V2HomeHomeActivityBinding.inflate(inflater);
        assertNotNull(binding.activityDrawerLayout);
        assertNotNull(binding.mainFrameContainer);
        assertNotNull(binding.activityToolbar.homeActivityToolbar);
        assertNotNull(binding.drawerCloseAppButton);
        assertNotNull(binding.progressMessage);
    }

    @Test
    public void billItemLayoutIsTheLineList() {
        BillBillItemBinding binding = BillBillItemBinding.inflate(inflater, new FrameLayout(inflater.getContext()), false);
        assertSame(binding.billLineList, binding.getRoot());
    }

    @Test
    public void closingBillRadioButtonsKeepTheIdsTheSettingsScreenChecks() {
        SettingSettingPart5Binding binding = SettingSettingPart5Binding.inflate(inflater);
        binding.popupClosingBill.setChecked(true);
        assertEquals(2131296945, binding.closingBillRadioGroup.getCheckedRadioButtonId());
        assertEquals(2131296366, binding.autoHideLastStatusClosingBill.getId());
        assertEquals(2131296498, binding.closingDisabledClosingBill.getId());
    }
}
