package com.prinorex.card.net;

public class API {

    /**
     * Presenters treat only this code as success; any other code shows the server message.
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * The API address; the "api.base.url" system property points it at another server (the stub
     * server in tests and on this machine).
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.cardapp.example/api/");
    public static final String SHARE_URL = "https://www.cardapp.example/share/#/index?";
}
