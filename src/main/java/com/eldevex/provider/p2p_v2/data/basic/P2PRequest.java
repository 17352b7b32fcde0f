/*
 * The JSON message one terminal sends another. The constructor copies sender and receiver identity
 * from a PrinterRequest, stores the method and request name as enum-constant strings and keeps the
 * given parameter map. The getters read those fields or decode single map entries: DATE_FROM is
 * parsed into a Date and UNIQUE_IDS is decoded from a JSON array.
 */
package com.eldevex.provider.p2p_v2.data.basic;

import com.google.gson.annotations.SerializedName;

import app.reflect.Errors;

import app.net.RequestMessage;

import com.google.gson.reflect.TypeToken;

import app.p2p.request.PrinterRequest;

import app.functional.DateUtils2;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PRequest implements RequestMessage {
    /**
     * Not set by the constructor; P2PServer sets it to the sender's IP address after parsing,
     * replacing any uid in the received JSON.
     */
    public String uid;
    @SerializedName("receiverTerminalUid") private final String receiverTerminalUid;
    @SerializedName("broadcastUid") private final String broadcastUid;
    @SerializedName("venueUid") private final String venueUid;
    @SerializedName("terminalUid") private final String terminalUid;
    @SerializedName("terminalName") private final String terminalName;
    @SerializedName("type") private final String type;
    @SerializedName("name") private final String name;
    @SerializedName("parameters") private final Map<String, String> parameters;

    /**
     * A null type or name stays null, which RequestHandler answers with an error; params is stored
     * as given, so later changes to that map show in the request and in getParameters.
     */
    public P2PRequest(PrinterRequest query, HttpMethod type, RequestName name, HashMap params) {
        receiverTerminalUid = query.receiverTerminalUid;
        broadcastUid = query.broadcastUid;
        venueUid = query.venueUid;
        terminalUid = query.terminalUid;
        terminalName = query.terminalName;
        this.type = type != null ? type.name() : null;
        this.name = name != null ? name.name() : null;
        parameters = params;
    }

    public final String getBillUniqueId() {
        return parameters.get(ParamName.BILL_UNIQUE_ID.toString());
    }

    public final String getBroadcastUid() {
        return broadcastUid;
    }

    public final Date getDateFrom() {
        String dateFrom = parameters.get(ParamName.DATE_FROM.toString());
        Date date;
        if (dateFrom == null) {
            date = null;
        } else {
            try {
                // Strings shorter than 9 characters go to the short UTC parser and the rest to the
                // long one; a string the chosen parser rejects becomes the runtime exception from
                // Errors.wrap.
                date = dateFrom.length() < 9 ? DateUtils2.parseShortUTC(dateFrom) : DateUtils2.parseLongUTC(dateFrom);
            } catch (ParseException e) {
                RuntimeException error = Errors.wrap(e, e);
                throw error;
            }
        }

        return date;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getUniqueIds() {
        String uniqueIdsJson = parameters.get(ParamName.UNIQUE_IDS.toString());
        TypeToken<List<String>> typeToken = new UniqueIdsListTypeToken();
        // A missing UNIQUE_IDS entry makes Gson return null, so the result is an empty immutable
        // list; a value of ["a","b"] yields those two ids.
        List<String> list = (new Gson()).fromJson(uniqueIdsJson, typeToken.getType());
        return list == null ? Collections.EMPTY_LIST : list;
    }

    public final Map<String, String> getParameters() {
        return parameters;
    }

    public final String getReceiverTerminalUid() {
        return receiverTerminalUid;
    }

    public final String getStatusPreparations() {
        return parameters.get(ParamName.STATUS_PREPARATIONS.toString());
    }

    public final String getTerminalName() {
        return terminalName;
    }

    public final String getTerminalUid() {
        return terminalUid;
    }

    public final String getType() {
        return type;
    }

    public final String getVenueUid() {
        return venueUid;
    }
}
