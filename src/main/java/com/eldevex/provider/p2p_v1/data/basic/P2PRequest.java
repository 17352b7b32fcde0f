package com.eldevex.provider.p2p_v1.data.basic;

import app.reflect.Errors;

import app.functional.DateUtils2;
import app.functional.StringUtils;
import app.net.RequestMessage;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import app.kds.sync.RequestType;
import app.p2p.request.PrinterRequest;

import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PRequest implements RequestMessage {

    @SerializedName("type")
    private final String type;

    @SerializedName("name")
    private final String name;

    @SerializedName("terminalUniqueId")
    private final String terminalUniqueId;

    @SerializedName("terminalName")
    private final String terminalName;

    @SerializedName("venueUniqueId")
    private final String venueUniqueId;

    @SerializedName("broadcastUniqueId")
    private final String broadcastUniqueId;

    @SerializedName("receiverTerminalUniqueId")
    private final String receiverTerminalUniqueId;

    @SerializedName("parameters")
    private final Map<String, String> parameters;

    public P2PRequest(PrinterRequest terminal, HttpMethod type, RequestType name, HashMap<String, String> params) {
        this.receiverTerminalUniqueId = terminal.receiverTerminalUid;
        this.broadcastUniqueId = terminal.broadcastUid;
        this.venueUniqueId = terminal.venueUid;
        this.terminalUniqueId = terminal.terminalUid;
        this.terminalName = terminal.terminalName;
        this.type = type == null ? null : type.name();
        this.name = name == null ? null : name.name();
        this.parameters = params;
    }

    public final String getReceiverTerminalUniqueId() {
        return receiverTerminalUniqueId;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final String getVenueUniqueId() {
        return venueUniqueId;
    }

    public final String getTerminalUniqueId() {
        return terminalUniqueId;
    }

    public final String getTerminalName() {
        return terminalName;
    }

    public final String getBillUniqueId() {
        return this.parameters.get(RequestParameter.BILL_UNIQUE_ID.toString());
    }

    public final List<String> getUniqueIds() {
        String uniqueIds = this.parameters.get(RequestParameter.UNIQUE_IDS.toString());
        List<String> uid = new Gson().fromJson(uniqueIds, new UniqueIdListToken().getType());
        return uid == null ? Collections.<String>emptyList() : uid;
    }

    public final Date getDateFrom() {
        String date;
        try {
            if ((date = this.parameters.get(RequestParameter.DATE_FROM.toString())) == null) {
                return null;
            } else {
                // Short values carry only the date part, longer ones include the time
                return date.length() < 9 ? DateUtils2.parseShortUTC(date) : DateUtils2.parseLongUTC(date);
            }
        } catch (ParseException e) {
            throw Errors.wrap(e, e);
        }
    }

    public final Boolean getIncludeOpened() {
        String v = this.parameters.get(RequestParameter.INCLUDE_OPENED.toString());
        if (StringUtils.isEmpty(v)) return null;
        v = v.toLowerCase();
        if (v.equals("true"))
            return true;
        if (v.equals("false")) return false;

        return null;
    }

    public final String getStatusPreparations() {
        return this.parameters.get(RequestParameter.STATUS_PREPARATIONS.toString());
    }

    public final Map<String, String> getParameters() {
        return parameters;
    }

    public final String getBroadcastUniqueId() {
        return broadcastUniqueId;
    }
}
