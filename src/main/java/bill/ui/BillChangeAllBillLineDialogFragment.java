/*
 * Shows a one-column list of the statuses that the current status change mode lets a user pick. A
 * click sends a status update for the presenter's bill through BillStatusUpdateUseCase and then
 * dismisses the dialog. The setting storage is injected by hand in onCreateView, before the status
 * list is built, because that list needs it. Cancelling the dialog passes the presenter's current
 * item to its view.
 */
package bill.ui;

import app.kds.order.OrderStatus;
import app.usecase.BillStatusUpdateUseCase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.databinding.BillChangeAllBillLineDialogBinding;
import com.eldevex.kds.app.ui.bill.BillActionCallback;
import com.eldevex.kds.app.ui.bill.BillPresenter;
import com.eldevex.kds.app.ui.bill.adapter.StatusAdapter;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import javax.inject.Inject;

import kds.di.DaggerAppComponent;

import java.util.LinkedList;
import java.util.List;

public class BillChangeAllBillLineDialogFragment extends DialogFragment {

    public BillChangeAllBillLineDialogBinding binding;

    public StatusAdapter adapter;
    /**
     * Set only by newInstance and may be null; then clicks just dismiss and cancelling does
     * nothing.
     */
    public BillChangeAllBillLineDialogFragment.DismissListener listener;

    @Inject
    public SettingsStorage settingStorage;

    public BillChangeAllBillLineDialogFragment() {
    }

    /**
     * The listener is kept in a field, not in the fragment's arguments.
     */
    public static BillChangeAllBillLineDialogFragment newInstance(BillChangeAllBillLineDialogFragment.DismissListener listener) {
        BillChangeAllBillLineDialogFragment fragment = new BillChangeAllBillLineDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested right after the dialog is created, because a window feature must be requested
        // before the window's content is set.
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BillChangeAllBillLineDialogBinding.inflate(inflater, container, false);
        // Injection must come before settingStorage is read below. The chain casts the application
        // and its component to concrete types, so those types must match.
        SettingStorageInjector.injectSettingStorage(this, (SettingsStorage) ((DaggerAppComponent.AppComponentImpl) ((GoPOSKDSApplication) this.getActivity().getApplication()).getConnectivityComponent()).settingsStorageProvider.get());

        View.OnClickListener clickDispatcher = this::onStatusClick;
        StatusAdapter orderStatusAdapter = new StatusAdapter();
        // The adapter starts with an empty list, which is filled below and refreshed with
        // notifyDataSetChanged.
        orderStatusAdapter.statuses = new LinkedList<>();
        orderStatusAdapter.clickListener = clickDispatcher;
        this.adapter = orderStatusAdapter;

        binding.statusList.setAdapter(adapter);
        binding.statusList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Flings on the list are only logged.
        binding.statusList.setOnFlingListener(new FlingLogListener());

        setCancelable(true);

        // The statuses are read from the current status change mode each time the view is created.
        List<OrderStatus> statuses = OrderStatus.getAllAvailableToPickStatus(settingStorage.getStatusChangeMode());
        LinkedList adapterStatuses = this.adapter.statuses;
        adapterStatuses.clear();
        adapterStatuses.addAll(statuses);
        this.adapter.notifyDataSetChanged();
        return this.binding.getRoot();
    }

    /**
     * The clicked view's tag is an Integer index into the adapter's statuses. A set listener must
     * be a BillPresenter, and the update uses the presenter's own billUniqueId. dismiss() still
     * runs when no listener is set.
     */
    private void onStatusClick(View view) {
        OrderStatus status = (OrderStatus) adapter.statuses.get((Integer) view.getTag());
        if (listener != null) {
            BillPresenter presenter = (BillPresenter) listener;
            presenter.executeUseCaseRx(presenter.billActionUseCase,
                    new BillStatusUpdateUseCase.BillStatusUpdateParam(presenter.billUniqueId, status),
                    new BillActionCallback(presenter, presenter.billUniqueId));
        }
        dismiss();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A set listener must be a BillPresenter, whose view receives the presenter's current
        // item.
        if (this.listener != null) {
            BillPresenter presenter = (BillPresenter) this.listener;
            presenter.view.onDialogCancelled(presenter.currentItem);
        }
    }

    /**
     * A marker interface with no methods; the dialog casts any listener to BillPresenter.
     */
    public interface DismissListener {
    }

    public static final class FlingLogListener extends RecyclerView.OnFlingListener {

        @Override
        public final boolean onFling(int velocityX, int velocityY) {
            // Returning false lets the list's default fling handling still run.
            Log.d("Fling", "X:" + velocityX + "  Y:" + velocityY);
            return false;
        }
    }
}
