package dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.eldevex.kds.app.databinding.NewVersionDialogBinding;

/**
 * Tells that a newer version of the app is available. Update opens the version's .apk address;
 * without an address only close is offered. The address survives recreation through the
 * arguments.
 */
public class NewVersionDialog extends DialogFragment {
    public NewVersionDialogBinding binding;

    public static NewVersionDialog newInstance(String url) {
        NewVersionDialog dialog = new NewVersionDialog();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = NewVersionDialogBinding.inflate(inflater, container, false);
        final String url = requireArguments().getString("url");
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (url == null) {
            this.binding.updateButton.setVisibility(View.GONE);
        } else {
            this.binding.updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    dismiss();
                }
            });
        }
        return this.binding.getRoot();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
