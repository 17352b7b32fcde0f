/*
 * Row holder for the device search list that keeps the generated binding and gives its root view
 * to RecyclerView as the item view.
 */
package app.printing.device;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.databinding.SearchDeviceItemBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {

    public final SearchDeviceItemBinding binding;

    public DeviceViewHolder(SearchDeviceItemBinding searchDeviceItemBinding) {
        super(searchDeviceItemBinding.getRoot());
        this.binding = searchDeviceItemBinding;
    }
}
