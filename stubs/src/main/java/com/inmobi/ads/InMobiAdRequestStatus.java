// Part of the InMobi stand-in (SDK not served): a load's failure message.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
