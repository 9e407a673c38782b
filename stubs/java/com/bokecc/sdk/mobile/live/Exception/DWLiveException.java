// Stand-in for the CC (Bokecc) live SDK's error (com.bokecc.sdk.mobile.live), which cannot be had.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
