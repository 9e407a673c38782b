// Stand-in for the BaiJiaYun live core user model (com.baijiahulian.livecore), which cannot be had.
package com.baijiahulian.livecore.models.imodels;

public interface IUserModel {
    String getUserId();

    String getName();
}
