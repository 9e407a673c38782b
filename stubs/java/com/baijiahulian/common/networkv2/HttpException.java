// Stand-in for the BaiJiaYun SDK's network error (com.baijiahulian.common.networkv2), which cannot
// be had: a plain exception carrying a message.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
