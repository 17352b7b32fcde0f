/*
 * Measures the offset between the device clock and a time server and caches it.
 * updateTimeDifference fetches the server time in milliseconds and removes half the round trip. It
 * rounds the result to whole seconds, stores it and the update time in settings, and tells
 * DateUtils. getTimeDifference loads the stored offset lazily and publishes an error event while
 * the offset is too large.
 */
package com.eldevex.kds.data.service;

import android.util.Log;

import com.eldevex.kds.domain.exception.TimeDifferenceException;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import eventbus.EventBusService;
import events.ErrorEvent;
import settings.SettingKey;
import app.kds.sync2.TerminalSettings;
import app.functional.DateUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeoutException;

public final class TimeDifferenceSync {

    /**
     * Null until loaded from settings or measured. Positive means the device clock is ahead of the
     * server.
     */
    public Long timeDifference = null;

    public Long lastUpdateTime;

    public final EventBusService eventBus;

    public final TerminalSettings config;

    public final SettingsStorage storage;

    public TimeDifferenceSync(EventBusService eventBus, TerminalSettings config, SettingsStorage storage) {
        this.eventBus = eventBus;
        this.config = config;
        this.storage = storage;
    }

    public Long getTimeDifference() {
        // A null stored value leaves the field null, so the settings lookup repeats on every call.
        if (timeDifference == null) {
            this.timeDifference = this.storage.getLongSetting(SettingKey.SERVER_TIME_DIFFERENCE);
            Log.d("TimeDifference", "time difference: " + timeDifference);
        }
        // The error event is published on every call while the offset stays over the limit, not
        // just once.
        if(timeDifference!=null && Math.abs(timeDifference) > 180000) { //three minutes of difference
            this.eventBus.publishEvent(new ErrorEvent(new TimeDifferenceException()));
        }
        return timeDifference;
    }
    
    public String buildTimeUrl() {
        // V1 and V2 use different base URLs and paths. Any other provider type throws, and
        // updateTimeDifference catches that and only logs it.
        switch (config.getDataProviderType()){
            case V1:
                return this.config.getVenueRemoteServerUrl() + "/time";
            case V2:
                return this.config.getRemoteServerUrl() + "/internal/v1/time";
            default:
                throw new RuntimeException("not implemented");
        }
    }
    
    public void updateTimeDifference() {
        // Taken before the request and recorded as lastUpdateTime.
        long mils = System.currentTimeMillis(); 
        InputStream stream = null;
        try {
            String url = buildTimeUrl();
            URL timeUrl = new URL(url);
            URLConnection yc = timeUrl.openConnection();
            
            // Timing starts after openConnection but before getInputStream, which is where
            // URLConnection actually connects and waits for the response.
            long requestStart = System.currentTimeMillis();

            yc.setConnectTimeout(1000);
            yc.setReadTimeout(1000);

            stream = yc.getInputStream();
            long requestEnd = System.currentTimeMillis();
            
            long difference = requestEnd - requestStart;
            
            // A round trip over one second gives too rough an estimate and is thrown away, keeping
            // the previous offset.
            if(difference > 1000){
                throw new TimeoutException("Request take too long");
            }
            
            
            BufferedReader in = new BufferedReader(new InputStreamReader(stream));
            String inputLine = null;
            StringBuilder response = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            // The body must be a bare decimal long; anything else throws NumberFormatException,
            // which is only logged.
            long serverTime = Long.parseLong(response.toString());

            // Example: requestEnd 1,000,000, serverTime 994,300, difference 400 gives 1,000,000 −
            // 994,300 − 200 = 5,500, and (5,500+500)/1000 = 6, so the offset is 6000. For −5,400
            // the absolute value rounds to 5, giving −5000, so halves round away from zero.
            long diff = requestEnd - serverTime - difference / 2;
            boolean negative = diff < 0;
            long abs = Math.abs(diff);
            long modularFix = (abs + 500) / 1000;
            if(negative){
                modularFix *= -1;
            }
            modularFix *= 1000;
            this.timeDifference = modularFix;
            this.lastUpdateTime = mils;
            storage.saveSetting(timeDifference, SettingKey.SERVER_TIME_DIFFERENCE, true);
            storage.saveSetting(lastUpdateTime, SettingKey.SERVER_TIME_DIFFERENCE_LAST_UPDATE, true);
            // Calling the getter here also runs the threshold check on the new offset.
            DateUtils.timeDifferenceChanged(getTimeDifference());

        } catch (Exception e) {
            Log.d("TimeDifference", "failed to determine new time difference :" + e.getMessage());
        } finally {
            // On success the reader has already closed the stream; closing it again here is
            // harmless, and an IOException is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
