package com.brivinia.moneygame.ServerRequest;

/**
 * Receives a request's outcome on the main thread. The first argument is the reply body on
 * success, and the reason otherwise.
 */
public interface ResponseDelegate {
    void onSuccess(String apiname, BaseRequestData baseRequestData);

    void onFailure(String apiname, BaseRequestData baseRequestData);

    void onNoNetwork(String apiname, BaseRequestData baseRequestData);
}
