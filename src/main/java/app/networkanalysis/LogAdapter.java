/*
 * Lists LogEntry rows in a RecyclerView. Each row is inflated from the log item binding and
 * wrapped in a LogViewHolder, and the element at a position is cast to LogEntry when it is bound.
 */
package app.networkanalysis;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.LogEntry;

import com.eldevex.kds.app.databinding.ItemNetworkAnalysisLogBinding;

import java.util.ArrayList;

public final class LogAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill this list directly, and the adapter itself never notifies the view of changes.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LogViewHolder) holder).bind((LogEntry) items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final ItemNetworkAnalysisLogBinding binding = ItemNetworkAnalysisLogBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new LogViewHolder(binding);
    }
}
