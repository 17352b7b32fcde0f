/*
 * Reports that printing a bill line failed and offers a retry, using the shared modal layout with
 * fixed Polish texts. The failed ChangeResult sits in statusChangeResult. It is saved as a
 * Serializable and read back on recreation before the message is built from its bill line's name.
 * Both buttons go to listener classes with code 2 and this dialog: retry to InfoClickListener,
 * close to BillLineListener.
 */
package bill.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.clicks.BillLineListener;
import app.clicks.InfoClickListener;

import com.eldevex.kds.app.databinding.ModalDialogBinding;
import com.eldevex.kds.data.service.ChangeResult;

public class PrintFailedDialog extends DialogFragment {
    public ModalDialogBinding binding;
    /**
     * Assigned by the code that shows the dialog; after recreation, onCreateView replaces it with
     * the copy from the bundle.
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
        this.binding.title.setText("Wydruk zakończony niepowodzeniem!");
        // A null statusChangeResult or billLine here throws NullPointerException.
        this.binding.message.setText(
                "Nie udało się wydrukować pozycji \""
                        + this.statusChangeResult.billLine.getName()
                        + "\"\nCzy chcesz powonić próbę wydruku?");
        this.binding.cancelButton.setText("Zamknij");
        this.binding.confirmButton.setText("Ponów próbę");
        // Retry is wired to InfoClickListener and close to BillLineListener, both built with code
        // 2.
        this.binding.confirmButton.setOnClickListener(new InfoClickListener(2, this));
        this.binding.cancelButton.setOnClickListener(new BillLineListener(2, this));
        // Back and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        return this.binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("billStatusChangeResult", this.statusChangeResult);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, which onCreateDialog allows.
        dialog.getWindow().requestFeature(1);
        // A color of 0 is transparent in ARGB, so the window shows only the layout's own
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
