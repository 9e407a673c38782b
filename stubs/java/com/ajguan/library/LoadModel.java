// Stand-in for the EasyRefreshLayout library (com.ajguan.library), which is not served.
package com.ajguan.library;

/** Whether reaching the end of the list asks for more (COMMON_MODEL) or not (NONE). */
public enum LoadModel {
    COMMON_MODEL, NONE
}
