/*
 * Asks for confirmation before closing all bills, in a non-cancelable dialog built on the shared
 * modal layout. Confirm calls onConfirm on the host HomeActivity's current fragment and then
 * dismisses; ClickDispatcher code 0 repeats that path. Cancel is handed to HeaderClickListener
 * with code 1 and this dialog.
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

import app.clicks.HeaderClickListener;

import com.eldevex.kds.app.databinding.ModalDialogBinding;
import com.eldevex.kds.app.ui.home.HomeActivity;

/**
 * Confirm goes through onConfirmClick to the current fragment's ConfirmListener. No
 * state is saved, so nothing is restored after recreation.
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * Assigned in onCreateView and used there for every text and listener.
     */
    public ModalDialogBinding binding;

    /**
     * The host HomeActivity's current fragment must implement this, or confirming throws
     * ClassCastException.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ModalDialogBinding.inflate(inflater, container, false);
        this.binding.title.setText(getString(R.string.dialog_close_all_bills_title));
        this.binding.message.setText(getString(R.string.dialog_close_all_bills_message));
        this.binding.cancelButton.setText(getString(R.string.cancel));
        this.binding.confirmButton.setText(getString(R.string.confirm));
        this.binding.confirmButton.setOnClickListener(view -> onConfirmClick());
        // Cancel is handled outside this class, by the listener object built with code 1.
        this.binding.cancelButton.setOnClickListener(new HeaderClickListener(1, this));
        // Back and outside taps are ignored, so the user must choose one of the buttons.
        setCancelable(false);
        return this.binding.getRoot();
    }

    /**
     * The fragment is notified before dismiss() runs on the dialog.
     */
    private void onConfirmClick() {
        ((ConfirmListener) ((HomeActivity) getActivity()).getCurrentFragment()).onConfirm();
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, so this is done in
        // onCreateDialog.
        dialog.getWindow().requestFeature(1);
        // An ARGB color of 0 is transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
