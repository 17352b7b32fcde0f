/*
 * Shows a non-cancelable close-bill prompt for one bill, built on the shared modal layout. Confirm
 * looks up the host HomeActivity's current fragment, passes billUniqueId to its onSecondAction,
 * and then dismisses. Cancel is handed to InfoClickListener with code 1 and this dialog.
 * ViewClickDispatcher code 0 repeats the confirm path from outside.
 */
package bill.ui;

import com.eldevex.kds.app.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.clicks.InfoClickListener;

import com.eldevex.kds.app.databinding.ModalDialogBinding;
import com.eldevex.kds.app.ui.home.HomeActivity;

/**
 * Two-button dialog for one bill: confirm reports onSecondAction through
 * onConfirmClick. billUniqueId must be set before showing and survives recreation through saved state.
 */
public class BillActionDialog extends DialogFragment {
    /**
     * Assigned in onCreateView; every text and listener set up there goes through it, so it is
     * null until the view exists.
     */
    public ModalDialogBinding binding;
    public String billUniqueId;

    /**
     * This class calls only onSecondAction; onFirstAction is still part of what the current
     * fragment must implement.
     */
    public interface BillActionListener {
        void onFirstAction(String billUniqueId);

        void onSecondAction(String billUniqueId);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ModalDialogBinding.inflate(inflater, container, false);
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.billUniqueId = savedInstanceState.getString("billUniqueId");
        }
        // Texts are set in code because ModalDialogBinding is shared with the other dialogs, each
        // of which fills it with its own strings.
        this.binding.title.setText(getString(R.string.dialog_close_bill_title));
        this.binding.message.setText(getString(R.string.dialog_close_bill_message));
        this.binding.cancelButton.setText(getString(R.string.cancel));
        this.binding.confirmButton.setText(getString(R.string.confirm));
        this.binding.confirmButton.setOnClickListener(view -> onConfirmClick());
        this.binding.cancelButton.setOnClickListener(new InfoClickListener(1, this));
        // Back presses and taps outside do not close the dialog, so only the two buttons end it.
        setCancelable(false);
        return this.binding.getRoot();
    }

    /**
     * The HomeActivity host's current fragment must implement BillActionListener.
     */
    private void onConfirmClick() {
        ((BillActionListener) ((HomeActivity) getActivity()).getCurrentFragment()).onSecondAction(billUniqueId);
        // The fragment is notified first, so a failing cast or listener call leaves the dialog
        // open.
        dismiss();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("billUniqueId", this.billUniqueId);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, which is why this happens in
        // onCreateDialog and not in onCreateView.
        dialog.getWindow().requestFeature(1);
        // A color of 0 is fully transparent in ARGB, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
