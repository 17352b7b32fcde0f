package app.remote.kds;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.eldevex.provider.common.DateUTCJsonAdapter;

import app.dto.Dated;

import java.util.Date;

/**
 * A KDS direction of the remote settings: links this terminal to a direction, with its print and
 * status-tracking flags. The unique id is the uid.
 */
public class KdsDirectionDto implements Dated {

    @SerializedName("uid")
    private String uid;

    @SerializedName("direction_id")
    private Long directionId;

    @SerializedName("print_order_number")
    private boolean printOrderNumber;

    @SerializedName("track_status_preparation")
    private boolean trackStatusPreparation;

    @JsonAdapter(DateUTCJsonAdapter.class)
    @SerializedName("updated_at")
    private Date updatedAt;

    public final String getUid() {
        return uid;
    }

    public final Long getDirectionId() {
        return directionId;
    }

    public final boolean isPrintOrderNumber() {
        return printOrderNumber;
    }

    public final boolean isTrackStatusPreparation() {
        return trackStatusPreparation;
    }

    @Override
    public final String getUniqueId() {
        return uid;
    }

    @Override
    public final Date getUpdatedAt() {
        return updatedAt;
    }
}
