// Stand-in for the EasyRefreshLayout library (com.ajguan.library), which Maven Central does not
// serve: the load-more modes the app sets.
package com.ajguan.library;

public enum LoadModel {
    /** Loads more when the list reaches its end. */
    COMMON_MODEL,
    /** No loading more. */
    NONE
}
