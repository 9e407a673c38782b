/*
 * Plain event carrier with public fields. Its five strings are assigned in constructor order:
 * message, type, vidAndurl, token, PartnerId. Since every argument is a String, swapped arguments
 * compile without error.
 */
package mireto.mireto.utils.EventBus;

/**
 * 播放事件：课程页按type选择播放器（LOCALVIDEO、96koo、baijiayun）
 * vidAndurl为视频id或播放地址，token与PartnerId的含义随类型而定
 */
public class PlayEvent {
    public String message;
    public String type;
    public String vidAndurl;
    public String token;
    public String PartnerId;

    public PlayEvent(String message, String type, String vidAndurl, String token, String PartnerId) {
        this.message = message;
        this.type = type;
        this.vidAndurl = vidAndurl;
        this.token = token;
        this.PartnerId = PartnerId;
    }
}
