// Stand-in for the CC (Bokecc) live SDK's PublishInfo (com.bokecc.sdk.mobile.live.pojo), which cannot be
// had: handed to a login listener; it carries no data here.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
