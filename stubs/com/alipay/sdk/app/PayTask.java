/* Stand-in for Alipay's PayTask (billing SDK, not rebuilt): plain. payV2 takes no money and answers "unpaid" (the
 * user cancelled: resultStatus 6001). Only a test's own call to answerPaidForTest(true) makes it answer paid
 * (resultStatus 9000); the app never calls that. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付
 */
public class PayTask {

    private static volatile boolean sAnswerPaid = false;

    public PayTask(Activity activity) {
    }

    /**
     * 只给测试用：让之后的 payV2 回答已支付（true）或未支付（false，默认）
     */
    public static void answerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    /**
     * 支付（应在子线程调用）
     *
     * @return resultStatus（9000 成功，6001 用户取消）、result、memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (sAnswerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
