// Stand-in for the Alipay app-payment SDK's PayTask (the SDK is not served by Maven Central).
// It takes no money and opens no payment screen: payV2 answers "4000" (payment failed) unless a
// test's own call to setNextResultStatus set the answer of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    /**
     * The activity is ignored: no Alipay payment screen is launched from it, as the real PayTask
     * does.
     */
    public PayTask(Activity activity) {
    }

    /** The resultStatus the next payV2 call answers; used once. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus == null ? "4000" : nextResultStatus;
        nextResultStatus = null;
        return status;
    }

    /**
     * Pays the order described by orderInfo (form-encoded, the trade in its biz_content JSON).
     * Answers resultStatus, memo and, on "9000", result: the JSON of alipay_trade_app_pay_response
     * with the trade's out_trade_no and total_amount.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once and never reads showPayLoading; the real payV2 blocks until the user
        // leaves the Alipay flow, so it must run off the main thread.
        String status = takeResultStatus();
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("memo", "9000".equals(status) ? "支付成功" : "支付未完成");
        String result = "";
        if ("9000".equals(status)) {
            try {
                JSONObject biz = new JSONObject(param(orderInfo, "biz_content"));
                JSONObject response = new JSONObject();
                response.put("code", "10000");
                response.put("msg", "Success");
                response.put("out_trade_no", biz.optString("out_trade_no"));
                response.put("total_amount", biz.optString("total_amount"));
                result = new JSONObject().put("alipay_trade_app_pay_response", response).toString();
            } catch (JSONException e) {
                answer.put("resultStatus", "4000");
                answer.put("memo", "订单信息有误");
            }
        }
        answer.put("result", result);
        return answer;
    }

    private static String param(String orderInfo, String name) {
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return "";
                }
            }
        }
        return "";
    }
}
