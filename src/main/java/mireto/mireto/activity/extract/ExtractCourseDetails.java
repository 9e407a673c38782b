/*
 * Runs the bargaining flow for a host Activity that must implement BargainInterface.
 * bargainingDialog either chains two requests, starting a bargain and then making the first cut,
 * and hands the cut to the host, or loads an existing bargain into one reused AlertDialog. Every
 * request goes through request(), which converts the response into BargainingEntity and moves on
 * only when it succeeded and has an entity. Any failure toasts and calls cancelDialog. host, dto,
 * dialog and current persist between calls, which lets onBargaining refresh the dialog that is
 * already open.
 */
package mireto.mireto.activity.extract;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.BargainingEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程、试卷详情共用的砍价：
 * "firstBargaining"按砍价活动ID发起砍价，自己先砍一刀，再交给页面分享；
 * "bargaining"按发起的砍价ID弹出砍价框（原价、底价、已砍、现价），可按现价购买或邀请好友继续砍。
 * 页面调用前显示了加载框，请求失败或砍价框关闭时回调cancelDialog
 */
public class ExtractCourseDetails {
    /**
     * One API instance per helper, shared by every request it makes.
     */
    private final ConfigurationApi api = RetrofitManager.getInstance().create();
    private Activity host;
    private BargainingEntity.BargainActivityDtoBean dto;
    private AlertDialog dialog;
    private View dialogView;
    /**
     * The bargain last loaded by show; the buy and share buttons read it, and onBargaining reloads
     * by its id.
     */
    private BargainingEntity.EntityBean current;

    private interface OnBargain {
        void on(BargainingEntity.EntityBean entity);
    }

    /**
     * For "firstBargaining", id is the bargain activity id; any other type treats id as an already
     * published bargain id and shows it. host is later cast to BargainInterface, so passing an
     * Activity without it throws ClassCastException on the first callback.
     */
    public void bargainingDialog(String type, Activity host, int id, BargainingEntity.BargainActivityDtoBean dto) {
        this.host = host;
        this.dto = dto;
        if (TextUtils.equals(type, "firstBargaining")) {
            request(api.startBargain(params("bargainActivityId", id)), new OnBargain() {
                @Override
                public void on(BargainingEntity.EntityBean started) {
                    // The cut is nested inside the start callback so it only runs once the start
                    // succeeded, and it uses the publish id that the start returned.
                    request(api.cutBargain(params("bargainPublishId", started.getId())), new OnBargain() {
                        @Override
                        public void on(BargainingEntity.EntityBean cut) {
                            // Qualified so it reads the field, not the bargainingDialog parameter
                            // that has the same name.
                            Utils.setToast(ExtractCourseDetails.this.host, "砍价已发起，您砍掉了" + cut.getThisCut() + "元");
                            bargainHost().successBargaining(cut);
                        }
                    });
                }
            });
        } else {
            show(id);
        }
    }

    /**
     * 砍价有变化时刷新打开着的砍价框
     */
    public void onBargaining() {
        // Refreshes only a dialog that is showing and has a loaded bargain; otherwise it does
        // nothing, so it is safe to call at any time.
        if (dialog != null && dialog.isShowing() && current != null) {
            show(current.getId());
        }
    }

    private void show(int publishId) {
        request(api.showBargain(params("bargainPublishId", publishId)), new OnBargain() {
            @Override
            public void on(BargainingEntity.EntityBean entity) {
                current = entity;
                // The dialog is built once and reused, so later shows only refill the texts. Its
                // buttons and dismiss listener go through bargainHost(), which reads the current
                // host field at the moment of the click.
                if (dialog == null) {
                    createDialog();
                }
                fill();
                dialog.show();
            }
        });
    }

    private void createDialog() {
        dialogView = LayoutInflater.from(host).inflate(R.layout.dialog_bargaining, null);
        dialog = new AlertDialog.Builder(host).setTitle("我的砍价").setView(dialogView).create();
        // This fires on every dismiss, including the ones the buy and share buttons trigger. So
        // cancelDialog always runs before buyFunction or successBargaining.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                bargainHost().cancelDialog();
            }
        });
        dialogView.findViewById(R.id.bt_bargain_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // bargainSumMoney is the amount already cut, not the resulting price. The host
                // computes what to charge from it.
                bargainHost().buyFunction(current.getId(), current.getCutAmount());
            }
        });
        dialogView.findViewById(R.id.bt_bargain_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bargainHost().successBargaining(current);
            }
        });
    }

    private void fill() {
        // With no dto, both original and low price show 0. The current price is original minus
        // cut, rounded to two decimals with Math.round(x * 100) / 100.0. For example, 99.9 minus
        // 30.15 prints 69.75 rather than a long floating-point tail.
        double original = dto == null ? 0 : dto.getOriginalPrice();
        ((TextView) dialogView.findViewById(R.id.tv_bargain_original)).setText("原价：￥" + original);
        ((TextView) dialogView.findViewById(R.id.tv_bargain_low)).setText("底价：￥" + (dto == null ? 0 : dto.getLowPrice()));
        ((TextView) dialogView.findViewById(R.id.tv_bargain_cut)).setText("已砍￥" + current.getCutAmount() + "（" + current.getCutCount() + "人帮砍）");
        ((TextView) dialogView.findViewById(R.id.tv_bargain_now)).setText("现价：￥" + Math.round((original - current.getCutAmount()) * 100) / 100.0);
    }

    /**
     * The cast relies on the precondition in bargainingDialog.
     */
    private BargainInterface bargainHost() {
        return (BargainInterface) host;
    }

    /**
     * Every bargain request sends the saved token, tokenTime and Constants.ID as userId, plus the
     * one id named by key.
     */
    private Map<String, String> params(String key, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put(key, String.valueOf(id));
        return map;
    }

    private void request(Observable<Object> observable, final OnBargain next) {
        // The work runs on the io scheduler and the results come back on the main thread, because
        // every callback touches views or dialogs.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                fail("网络开小差了，请重试一下！");
            }

            @Override
            public void onNext(Object o) {
                // The response arrives as an untyped Object (a generic map tree). Serialising it
                // back to JSON and parsing it again is how it becomes a typed BargainingEntity.
                BargainingEntity bargaining = new Gson().fromJson(new Gson().toJson(o), BargainingEntity.class);
                if (bargaining.isSuccess() && bargaining.getEntity() != null) {
                    next.on(bargaining.getEntity());
                } else {
                    fail(bargaining.getMessage());
                }
            }
        });
    }

    /**
     * Toasts first, then lets the host hide the loading indicator it showed before calling in.
     */
    private void fail(String message) {
        Utils.setToast(host, message);
        bargainHost().cancelDialog();
    }
}
