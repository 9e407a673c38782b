// Stand-in for the CC (Bokecc) live SDK's viewer (com.bokecc.sdk.mobile.live.pojo), which cannot be
// had: the signed-in viewer's id and name.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String id;
    private final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
