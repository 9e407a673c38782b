// Stand-in for the BaiJiaYun live core media model (com.baijiahulian.livecore), which cannot be had:
// whose media it is and whether its video is on.
package com.baijiahulian.livecore.models.imodels;

public interface IMediaModel {
    IUserModel getUser();

    boolean isVideoOn();
}
