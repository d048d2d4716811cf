/*
 * Callback for the three outcomes of a request: a response body, an error code or a failure
 * message.
 */
package com.dorravo.feiba.listener;

public interface CommonResponseLogoListener {
    void onResponse(String response);

    void onError(String code);

    void onFailure(String message);
}
