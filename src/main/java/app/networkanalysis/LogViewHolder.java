/*
 * Shows one network-analysis LogEntry in a row. The title joins target, status and connection type
 * with " | ". The subtitle shows the target IP and the ping on two lines. The row also shows the
 * formatted date and an upload marker.
 */
package app.networkanalysis;

import app.callbacks.CheckStatus;

import app.callbacks.CheckTarget;

import app.callbacks.ConnectionType;

import callbacks.LogEntry;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.databinding.ItemNetworkAnalysisLogBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogViewHolder extends RecyclerView.ViewHolder {
    public static final LogViewHolder.Companion Companion = new LogViewHolder.Companion();
    /**
     * One formatter is shared by every holder and built with the device locale when the class
     * loads. SimpleDateFormat is not thread-safe, so sharing it relies on bind running on a single
     * thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final ItemNetworkAnalysisLogBinding binding;

    public LogViewHolder(ItemNetworkAnalysisLogBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(LogEntry entity) {
        final ItemNetworkAnalysisLogBinding binding = this.binding;
        TextView logTitle = binding.logTitle;
        CheckTarget checkList = entity.target;
        CheckStatus checkStatus = entity.status;
        ConnectionType type = entity.connectionType;
        logTitle.setText(checkList + " | " + checkStatus + " | " + type);
        TextView logSubtitle = binding.logSubtitle;
        String logDate = entity.targetIp;
        // A missing IP is shown as "-", and a null ping gets the same fallback. With neither set,
        // the subtitle reads "targetIp=-" and then "pingMs=-".
        if (logDate == null) {
            logDate = "-";
        }

        Long pingMs = entity.pingMs;
        logSubtitle.setText("targetIp=" + logDate + "\npingMs=" + (pingMs != null ? pingMs : "-"));
        binding.logDate.setText(LogViewHolder.dateFormat.format(entity.date));
        // A check mark means the entry was uploaded, and an ellipsis means it has not been.
        binding.uploadStateLabel.setText(entity.uploaded ? "✓" : "…");
    }

    public static final class Companion {
    }
}
