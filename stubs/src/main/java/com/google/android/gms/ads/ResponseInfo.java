// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo (SDK not served): the response id.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() { return responseId; }
}
