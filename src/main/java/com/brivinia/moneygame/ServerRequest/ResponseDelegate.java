package com.brivinia.moneygame.ServerRequest;

/**
 * Receives a request's outcome on the main thread. The first argument is the reply body on
 * success, and the reason otherwise.
 */
public interface ResponseDelegate {
    void onSuccess(String response, BaseRequestData baseRequestData);

    void onFailure(String response, BaseRequestData baseRequestData);

    void onNoNetwork(String response, BaseRequestData baseRequestData);
}
