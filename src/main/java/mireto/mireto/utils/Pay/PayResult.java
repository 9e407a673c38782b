/*
 * Copies two string entries out of a payment result map. With a null map, or a missing key, the
 * matching getter returns null.
 */
package mireto.mireto.utils.Pay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 状态码（9000成功），result 支付返回的信息
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
