/*
 * Holds compile-time constants: flags, port numbers, timing periods, V1 and V2 API base URLs in
 * demo and app variants, and client credential strings. The two static methods choose the V2
 * client id or secret from an ApiEnvironment value. Both map APP to the Prod value and DEMO to the
 * Demo value. A caller that needs a matching id and secret must pass the same environment to both
 * methods.
 */
package com.eldevex.kds.domain;

import app.kds.order.ApiEnvironment;

public final class AppConfig {

    public static final boolean DEGUG = true;
    public static final boolean offlineProvider = false;
    public static final int SERVER_PORT = 11000;
    public static final int SHOW_BILL_TIME_PERIOD = 30;
    public static final long SYNC_INFO_REQUEST_TIME_PERIOD = 2000;
    public static final long UPLOAD_EMPLOYEE_ACTIVITY_TIME_PERIOD = 3000;
    public static final long UPLOAD_STATUS_PREPERATION_TIME_PERIOD = 3000;
    public static final String API_V2_DEMO_URL = "https://demo2.vendor.example";
    public static final String API_V2_APP_URL = "https://app.vendor-io.example";
    public static final String API_V1_DEMO_URL = "https://demo.vendor.example";
    public static final String API_V1_APP_URL = "https://app.vendor.example";
    public static final String clientIdDemo = "CLIENT_ID_DEMO_PLACEHOLDER";
    public static final String clientSecretDemo = "CLIENT_SECRET_DEMO_PLACEHOLDER";
    public static final String clientIdProd = "CLIENT_ID_PROD_PLACEHOLDER";
    public static final String clientSecretProd = "CLIENT_SECRET_PROD_PLACEHOLDER";
    public static final String versionClientId = "VERSION_CLIENT_ID_PLACEHOLDER";
    public static final String versionClientSecret = "VERSION_CLIENT_SECRET_PLACEHOLDER";
    public static final String clientId = "CLIENT_ID_PLACEHOLDER";
    public static final String clientSecret = "CLIENT_SECRET_PLACEHOLDER";

    public static final int SOCKET_TIMEOUT = 10000;
    public static final int SOCKET_SERVER_PORT = 9100;

    public static final int P2P_BROADCAST_PORT = 11005;
    public static final int P2P_SERVER_PORT = 11006;



    /**
     * Only APP and DEMO return a value. Any other ApiEnvironment constant leaves the switch and
     * throws RuntimeException. A null argument throws NullPointerException at the switch.
     */
    public static String getV2ClientId(ApiEnvironment apiEnvironment){

        switch (apiEnvironment){
            case APP:
                return clientIdProd;
            case DEMO:
                return clientIdDemo;
        }

        throw new RuntimeException("not implemented");
    }

    /**
     * Uses the same case mapping as getV2ClientId, so one environment yields the secret that pairs
     * with that id. Other constants and null fail the same way.
     */
    public static String getV2ClientSecret(ApiEnvironment apiEnvironment){

        switch (apiEnvironment){
            case APP:
                return clientSecretProd;
            case DEMO:
                return clientSecretDemo;
        }

        throw new RuntimeException("not implemented");
    }



}
