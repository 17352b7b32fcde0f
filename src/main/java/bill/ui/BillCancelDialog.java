/*
 * Shows a non-cancelable reopen-bill prompt for one bill on the shared modal layout. Confirm is
 * handed to BillLineListener with code 1 and this dialog. Cancel reaches the host HomeActivity's
 * current fragment as described below, and ClickDispatcher code 1 repeats that same cancel path.
 * billUniqueId is kept across recreation through the saved-state bundle.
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

import app.clicks.BillLineListener;

import com.eldevex.kds.app.databinding.ModalDialogBinding;
import com.eldevex.kds.app.ui.home.HomeActivity;

/**
 * The cancel button goes through onCancelClick, which calls onFirstAction with
 * billUniqueId. Confirm is wired to BillLineListener action 1.
 */
public class BillCancelDialog extends DialogFragment {
    public ModalDialogBinding binding;
    /**
     * Must be assigned before the first show; otherwise onFirstAction receives null, and null is
     * what gets saved.
     */
    public String billUniqueId;

    /**
     * onSecondAction2 is not called from this class; the fragment must still implement it to
     * satisfy the cast below.
     */
    public interface BillCancelListener {
        void onFirstAction(String billUniqueId);

        void onSecondAction2(String billUniqueId);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ModalDialogBinding.inflate(inflater, container, false);
        // Restores the billUniqueId saved in onSaveInstanceState, so the key must stay "billUniqueId" in both
        // places.
        if (savedInstanceState != null) {
            this.billUniqueId = savedInstanceState.getString("billUniqueId");
        }
        this.binding.title.setText(getString(R.string.dialog_reopen_bill_title));
        this.binding.message.setText(getString(R.string.dialog_reopen_bill_message));
        this.binding.cancelButton.setText(getString(R.string.cancel));
        this.binding.confirmButton.setText(getString(R.string.confirm));
        // Here confirm goes to a listener class and cancel to the lambda, the reverse of
        // BillActionDialog's wiring.
        this.binding.confirmButton.setOnClickListener(new BillLineListener(1, this));
        this.binding.cancelButton.setOnClickListener(view -> onCancelClick());
        // Back presses and outside taps are ignored, so one of the two buttons must be pressed.
        setCancelable(false);
        return this.binding.getRoot();
    }

    /**
     * Needs a HomeActivity host whose current fragment implements BillCancelListener. Another host
     * or fragment type throws ClassCastException, and a detached dialog throws
     * NullPointerException.
     */
    private void onCancelClick() {
        ((BillCancelListener) ((HomeActivity) getActivity()).getCurrentFragment()).onFirstAction(billUniqueId);
        dismiss();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the same key that onCreateView reads back.
        outState.putString("billUniqueId", this.billUniqueId);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because window features must be set before the dialog's content is added.
        dialog.getWindow().requestFeature(1);
        // An ARGB color of 0 is transparent, leaving the layout to draw its own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
