// Stand-in for the ThinkAndroid HTTP client (not served): the answer of a request, called on the main
// thread with the response text, or with the error when the request failed or the status was not 2xx.
package com.ta.util.http;

public class AsyncHttpResponseHandler {

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error) {
    }
}
