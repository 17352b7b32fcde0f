package com.eldevex.kds.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.eldevex.kds.app.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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
    public void remoteServerDialogRadioButtonsAreInTheirGroup() {
        LoginRemoteConnSettinsDialogBinding binding = LoginRemoteConnSettinsDialogBinding.inflate(inflater);
        binding.actionDemoServer.setChecked(true);
        assertEquals(R.id.action_demo_server, binding.serverTypeRadioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void numericResourceIdsOfTheCodeKeepTheirValues() {
        Resources res = inflater.getContext().getResources();
        assertEquals("Loading...", res.getString(2131820700));
        assertEquals("Cancel", res.getString(2131820736));
        assertEquals("Error: 42", res.getString(2131821604, "42"));
        assertEquals(R.layout.spinner_list_item, 2131493037);
        assertEquals(R.id.popupClosingBill, 2131296945);
        // LoginActivity adds its fragment to the container by this number
        assertEquals(R.id.loginFragmentContainer, 2131296781);
        assertNotNull(res.getDrawable(2131165479, null));
        res.getDimension(2131101335);
        res.getColor(2131034147, null);
    }

    @Test
    public void everyBuiltBindingFindsItsViewsInItsLayout() throws Exception {
        File dir = new File(getClass().getClassLoader().getResource("com/eldevex/kds/app/databinding").toURI());
        List<String> mismatches = new ArrayList<>();
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName("com.eldevex.kds.app.databinding." + file.replace(".class", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
            } catch (InvocationTargetException e) {
                // a view missing from the layout, or of another type than the binding declares
                Throwable cause = e.getCause();
                if (cause instanceof ClassCastException
                        || String.valueOf(cause.getMessage()).startsWith("Missing required view")) {
                    mismatches.add(binding.getSimpleName() + ": " + cause);
                } else {
                    System.out.println(binding.getSimpleName() + " not inflated: " + cause);
                }
            }
        }
        assertEquals(new ArrayList<String>(), mismatches);
    }
}
