/*
 * Asks whether already-printed lines should be printed again. The ChangeResult being decided lives
 * in statusChangeResult and is saved and restored under "billStatusChangeResult", the same key
 * PrintFailedDialog uses. "Drukuj ponownie" goes to HeaderClickListener with code 2. "Nie" runs
 * onCancelClick, and ViewClickDispatcher code 1 repeats the same steps.
 */
package bill.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.clicks.HeaderClickListener;

import com.eldevex.kds.app.databinding.ModalDialogBinding;
import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.data.service.ChangeResult;

/**
 * Asks whether to reprint lines that were already printed. The cancel ("Nie") button sends
 * statusChangeResult to the bill list through onCancelClick.
 */
public class ReprintConfirmDialog extends DialogFragment {
    public ModalDialogBinding binding;
    /**
     * Must be set before the first show; after recreation it comes from the bundle, so the
     * ChangeResult must stay Serializable.
     */
    public ChangeResult statusChangeResult;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ModalDialogBinding.inflate(inflater, container, false);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            this.statusChangeResult =
                    (ChangeResult) savedInstanceState.getSerializable("billStatusChangeResult");
        }
        this.binding.title.setText("Wydrukować ponownie?");
        this.binding.message.setText("Wydruki dla pozycji zostały już wydrukowane.\nCzy chcesz wydrukować je ponownie?");
        this.binding.cancelButton.setText("Nie");
        this.binding.confirmButton.setText("Drukuj ponownie");
        // Reprinting is handled outside this class, by the listener object built with code 2.
        this.binding.confirmButton.setOnClickListener(new HeaderClickListener(2, this));
        this.binding.cancelButton.setOnClickListener(view -> onCancelClick());
        // Back and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        return this.binding.getRoot();
    }

    /**
     * A missing bill fragment is skipped, but dismiss() still runs.
     */
    private void onCancelClick() {
        // The host must be a HomeActivity, otherwise the cast throws ClassCastException.
        BillListFragment billListFragment = ((HomeActivity) getActivity()).getBillFragment();
        if (billListFragment != null) {
            // The result is passed unchanged, so the bill list handles the same ChangeResult this
            // dialog received.
            billListFragment.handleBillEvent(statusChangeResult);
        }
        dismiss();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("billStatusChangeResult", this.statusChangeResult);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is added.
        dialog.getWindow().requestFeature(1);
        // An ARGB color of 0 is transparent, so only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
