// Stand-in for the BaiJiaYun live core room (com.baijiahulian.livecore), which cannot be had:
// entering checks the join code and user name and reports the room or an error. In the room, chat
// messages sent are received back, and turning the own camera on or off is published as media.
// No other speaker takes part and nothing goes over a network.
package com.baijiahulian.livecore.context;

import android.content.Context;
import android.text.TextUtils;

import com.baijiahulian.livecore.models.imodels.IMediaModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LiveRoom {
    public interface LaunchListener {
        void onLaunchSuccess(LiveRoom room);

        void onLaunchError(String error);
    }

    private final String code;
    private final IUserModel self;
    private final PublishSubject<IMediaModel> media = PublishSubject.create();
    private final PublishSubject<String> messages = PublishSubject.create();

    private LiveRoom(String code, final String name) {
        this.code = code;
        this.self = new IUserModel() {
            @Override
            public String getUserId() {
                return "self";
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }

    public static void enter(Context context, String code, String name, LaunchListener listener) {
        if (TextUtils.isEmpty(code)) {
            listener.onLaunchError("参加码不能为空");
        } else if (TextUtils.isEmpty(name)) {
            listener.onLaunchError("用户名不能为空");
        } else {
            listener.onLaunchSuccess(new LiveRoom(code, name));
        }
    }

    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return media;
    }

    public Observable<String> getObservableOfReceiveMessage() {
        return messages;
    }

    public void sendMessage(String text) {
        messages.onNext(self.getName() + "：" + text);
    }

    public void publishVideo(final boolean on) {
        media.onNext(new IMediaModel() {
            @Override
            public IUserModel getUser() {
                return self;
            }

            @Override
            public boolean isVideoOn() {
                return on;
            }
        });
    }

    public void quitRoom() {
        media.onCompleted();
        messages.onCompleted();
    }
}
