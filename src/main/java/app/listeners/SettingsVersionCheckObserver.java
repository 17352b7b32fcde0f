/*
 * Receives the result of an app version check and updates the version area of the settings screen
 * through the fragment's bindingSetting1. onNext gets a Pair of production and test VersionInfo.
 * An available production build shows the new-version container and wires its button to download
 * that build; otherwise the up-to-date label is shown. The test build shows or hides its own
 * button on its own. onError and onComplete both clear the button's listener, hide the container
 * and show the label with a failure or no-new-version text. The fragment is reached through the
 * presenter's view on every call.
 */
package app.listeners;

import com.eldevex.kds.app.R;

import android.util.Pair;
import android.view.View;

import app.core.PassThroughCallback;
import app.usecase.AppVersionUseCase;

import com.eldevex.kds.app.databinding.SettingSettingPart1Binding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsVersionCheckObserver extends PassThroughCallback {
    public final SettingsPresenter presenter;

    public SettingsVersionCheckObserver(SettingsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // Each step below reads fragment.bindingSetting1 again. If it is null, Intrinsics.throwUninitializedPropertyAccessException is called and
        // then throw null raises a NullPointerException. These callbacks must therefore run only
        // while that binding is set.
        SettingsFragment fragment = (SettingsFragment) presenter.view;
        SettingSettingPart1Binding binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        // Removes any download action that an earlier onNext attached, so the button no longer
        // holds a version.
        binding.newVersionButton.setOnClickListener(null);
        binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        // 8 is View.GONE: the container leaves the layout, it is not just made invisible.
        binding.newVersionContainer.setVisibility(8);
        binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        // 0 is View.VISIBLE, so the label takes the container's place.
        binding.actualVersionLabel.setVisibility(0);
        binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        binding.actualVersionLabel.setText(fragment.getString(R.string.settings_version_check_failed));
        // The toast text comes from the presenter's useCaseExecutor, which turns the throwable
        // into display text, not from e.getMessage().
        fragment.showToastIfNotEmpty(presenter.useCaseExecutor.getErrorMessage(e));
    }

    @Override
    public void onNext(Object value) {
        // value must be an android.util.Pair whose first element is the production version and
        // second the test version; both are cast to VersionInfo.
        Pair pair = (Pair) value;
        SettingsFragment fragment = (SettingsFragment) presenter.view;
        AppVersionUseCase.VersionInfo override_prod = (AppVersionUseCase.VersionInfo) pair.first;
        AppVersionUseCase.VersionInfo override_test = (AppVersionUseCase.VersionInfo) pair.second;
        // getClass() only forces a null check on fragment; its result is thrown away.
        fragment.getClass();
        // A null version throws here before any view changes, so the screen is never left half
        // updated.
        Intrinsics.checkNotNullParameter(override_prod, "prodVersion");
        Intrinsics.checkNotNullParameter(override_test, "testVersion");
        // Production and test are handled on their own. For example, production available and test
        // not gives: container shown, label hidden, test button hidden.
        if (override_prod.available) {
            SettingSettingPart1Binding part1Binding = fragment.bindingSetting1;
            // Kotlin's Intrinsics throws UninitializedPropertyAccessException from this call
            // itself, so the throw null after it is not reached.
            if (part1Binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            part1Binding.newVersionContainer.setVisibility(0);
            SettingSettingPart1Binding binding_ = fragment.bindingSetting1;
            if (binding_ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            binding_.actualVersionLabel.setVisibility(8);
            SettingSettingPart1Binding binding__ = fragment.bindingSetting1;
            if (binding__ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            // The lambda captures fragment and override_prod, so a later tap downloads this exact
            // version until another callback replaces the listener.
            binding__.newVersionButton.setOnClickListener(v -> SettingsFragment.onNewVersionDownloadClicked(fragment, override_prod, v));
        } else {
            SettingSettingPart1Binding part1Binding_ = fragment.bindingSetting1;
            if (part1Binding_ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            // Not available: container hidden, label shown with the up-to-date text.
            // newVersionButton's listener is not changed in this branch.
            part1Binding_.newVersionContainer.setVisibility(8);
            SettingSettingPart1Binding binding_ = fragment.bindingSetting1;
            if (binding_ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            binding_.actualVersionLabel.setVisibility(0);
            SettingSettingPart1Binding binding__ = fragment.bindingSetting1;
            if (binding__ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            binding__.actualVersionLabel.setText(fragment.getString(R.string.settings_app_up_to_date));
        }
        // Test availability only affects downloadTestVersionButton; the version label is left as
        // the production branch set it.
        if (override_test.available) {
            SettingSettingPart1Binding part1Binding_ = fragment.bindingSetting1;
            if (part1Binding_ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            part1Binding_.downloadTestVersionButton.setVisibility(0);
            SettingSettingPart1Binding binding_ = fragment.bindingSetting1;
            if (binding_ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            // Captures override_test, so this button downloads the test build while
            // newVersionButton keeps the production one.
            binding_.downloadTestVersionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingsFragment.onNewVersionDownloadClicked(fragment, override_test, view);
                }
            });
        } else {
            SettingSettingPart1Binding part1Binding_ = fragment.bindingSetting1;
            if (part1Binding_ == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
                throw null;
            }
            // The button is hidden, but any listener set on it earlier stays attached.
            part1Binding_.downloadTestVersionButton.setVisibility(8);
        }
    }

    @Override
    public void onComplete() {
        // If onComplete runs after onNext, it hides the container that onNext may have shown and
        // replaces the label text.
        SettingsFragment fragment = (SettingsFragment) presenter.view;
        SettingSettingPart1Binding binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        // Same reset as onError but with no toast, and the label says there is no new version.
        binding.newVersionButton.setOnClickListener(null);
        binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        binding.newVersionContainer.setVisibility(8);
        binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        binding.actualVersionLabel.setVisibility(0);
        binding = fragment.bindingSetting1;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        // The text comes from the fragment's resources, so this needs the fragment attached to a
        // context.
        binding.actualVersionLabel.setText(fragment.getString(R.string.settings_no_new_version));
    }
}
