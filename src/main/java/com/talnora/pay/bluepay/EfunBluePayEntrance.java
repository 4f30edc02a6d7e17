/*
 * Routes an in-game purchase through the BluePay SDK in stages. A payment request is first checked
 * against the init flag, and SMS types must also pass a confirmation dialog. An order is then
 * requested from the backend through an async command. Only when that response carries returnCode
 * 0000 is the returned efunOrderId handed to the SDK method that fits the pay type, with an
 * IPayCallback that maps the SDK result code onto the caller's PaymentCallback. init must have
 * completed with result 200 before any payment is accepted, and getInstance hands out a lazily
 * created shared instance.
 */
package com.talnora.pay.bluepay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bluepay.interfaceClass.BlueInitCallback;
import com.bluepay.pay.BlueMessage;
import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.bluepay.pay.IPayCallback;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.pay.bluepay.bean.BlueBillingParamBean;
import com.talnora.pay.bluepay.bean.EfunBluePayBean;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.callback.PaymentCallback;
import com.talnora.pay.bluepay.execute.BlueGetOrderCmd;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.bluepay.utils.EfunParamsBuilder;
import com.talnora.pay.bluepay.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunBluePayEntrance {
    /**
     * Created on the first getInstance call and reused afterwards; isInit lives on the instance,
     * so a payment issued on a separately constructed object stays rejected even after init
     * succeeded on this one.
     */
    private static EfunBluePayEntrance efunBluePayEntrance;

    /**
     * 是否初始化成功
     */
    public boolean isInit = false;
    /**
     * 货币类型
     */
    private static String moneyType;
    /**
     * 支付回调
     */
    private PaymentCallback paymentCallback;


    /**
     * BluePay 支付
     *
     * @param ctx
     * @param payType
     * @param uid
     * @param gameCode
     * @param serverCode
     * @param creditId
     * @param efunLevel
     * @param remark
     * @param stone
     * @param moneyType
     * @param price
     * @param propsName
     * @param paymentCallback
     */
    public void bluePay(final Activity ctx, final BluePayConstants.PayType payType, final String uid, final String gameCode,
                        final String serverCode, final String creditId, final String efunLevel, final String remark,
                        final String stone, final String moneyType, final int price, final String propsName, final PaymentCallback paymentCallback) {
        // isInit becomes true only when the init callback reports "200", so calling bluePay before
        // init, or before its callback arrives, shows the init-failure toast and returns without
        // calling either PaymentCallback method.
        if (!this.isInit) {
            Log.e("efun", "blue初始化失败！！！");
            Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_initfail"), Toast.LENGTH_LONG).show();
            return;
        }
        // Card, bank, wallet and offline types go straight to the order request, while SMS types
        // wait for user confirmation; a PayType listed in neither group matches no case and
        // nothing happens.
        switch (payType) {
            case BLUE_BANK_VN:
            case BLUE_CARD_VTC:
            case BLUE_CARD_VINAFONE:
            case BLUE_CARD_VIETTEL:
            case BLUE_CARD_MOBIFONE:
            case BLUE_CARD_TELKOMSEL:
            case BLUE_CARD_HOPE:
            case BLUE_CARD_MOGPLAY:
            case BLUE_12Call:
            case BLUE_HAPPY:
            case BLUE_TrueMoney:
            case BLUE_OFFLINE_ATM:
            case BLUE_OFFLINE_OTC:
                EfunLogUtil.logD("其他储值");
                bluepayWithQuiet(ctx, payType, uid, gameCode, serverCode, creditId, efunLevel,
                        remark, stone, moneyType, price, propsName, paymentCallback);
                break;
            case BLUE_SMS:
            case BLUE_SMS_XL:
            case BLUE_SMS_VN:
            case BLUE_SMS_TEST:
            case BLUE_SMS_TELKOMSEL:
                EfunLogUtil.logD("短代储值");
                // Stored here as well as in bluepayWithQuiet, so getMoneyType reflects this
                // purchase while the dialog is still open, even if the user never confirms.
                setMoneyType(moneyType);
                // Plain concatenation with no separator, so a price of 50 with moneyType VND shows
                // as 50VND in the hint.
                String showMessage = price + moneyType;
                // The hint resource is looked up by name for the given moneyType and formatted
                // with the amount text and the item name.
                UIHelper.showConfirmDialog(ctx, ctx.getString(EfunParamsBuilder.findStringIdByName(ctx, moneyType, "bluep_smspay_hint"), showMessage, propsName), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The order is requested only when this listener fires; if it never does,
                        // no PaymentCallback method is called for this attempt.
                        bluepayWithQuiet(ctx, payType, uid, gameCode, serverCode,
                                creditId, efunLevel, remark, stone, moneyType, price, propsName,
                                paymentCallback);
                    }
                });
                break;
        }

    }

    /**
     * 使用Bean中的参数支付
     *
     * @param activity
     * @param payType
     * @param bean
     */
    public void bluePayWithDialog(Activity activity, BluePayConstants.PayType payType, EfunBluePayBean bean) {

        // Pure delegation that unpacks the bean, so the same init guard and confirmation rules
        // apply; a null bean throws NullPointerException on the first getter.
        bluePay(activity, payType, bean.getUid(), bean.getGameCode(), bean.getServerCode(),
                bean.getCreditId(), bean.getEfunLevel(), bean.getRemark(), bean.getStone(),
                bean.getMoneyType(), bean.getPrice(), bean.getPropsName(), bean.getPaymentCallback());
    }


    /**
     * Requests a backend order first and only then starts the SDK payment; the SDK result arrives
     * later through payCallback, which is built up front so every branch below shares it.
     */
    private void bluepayWithQuiet(final Activity ctx, final BluePayConstants.PayType payType, final String uid, final String gameCode,
                                  final String serverCode, final String creditId, final String efunLevel, final String remark,
                                  final String stone, final String moneyType, final int price, final String propsName,
                                  final PaymentCallback paymentCallback) {

        final IPayCallback payCallback = new IPayCallback() {
            @Override
            public void onFinished(BlueMessage message) {
                Log.d("efun", "code:" + message.getCode());

                // The raw SDK code and description go first to the optional EfunPayParamCallback,
                // tagged with the BlueMobile source constant, before the switch decides success or
                // failure.
                if (getParamCallback(paymentCallback) != null) {
                    getParamCallback(paymentCallback).payParamCallback(message.getCode() + "", message.getDesc(), BluePayConstants.THIRD_FROM_BLUEMOBILE);
                }
                //处理支付结果
                //注意：atm、otc等离线支付会立刻返回成功，但是此时并未到账
                switch (message.getCode()) {
                    case 200:
                        if (paymentCallback != null) {
                            paymentCallback.onfinishSuccessPay("");
                        }
                        break;
                    case 201:
                        // For 201 the payment-code dialog appears only when the publisher is atm
                        // or otc, matching the channel strings passed to payByOffline below; any
                        // 201 still reports success.
                        if (message.getPublisher().equals("atm") || message.getPublisher().equals("otc")) {
                            Map<String, String> offlinePayment = new HashMap<String, String>();
                            offlinePayment.put("payment channel", message.getPublisher());
                            offlinePayment.put("price", message.getPrice());
                            offlinePayment.put("paymentCode", message.getOfflinePaymentCode());
                            UIHelper.createDetectDialog(ctx, offlinePayment);
                        }
                        if (paymentCallback != null) {
                            paymentCallback.onfinishSuccessPay("");
                        }
                        break;
                    default:
                        // Every code other than 200 and 201 shows the converted message in a
                        // dialog and reports failure.
                        UIHelper.createDetectDialog(ctx, BluePayConstants.getMessageObj(message));
                        //支付失败
                        if (paymentCallback != null) {
                            paymentCallback.onfinishfailPay();
                        }
                        break;

                }
            }
        };

        // Set again here because the non-SMS route reaches this method without passing through the
        // dialog branch that also sets it.
        setMoneyType(moneyType);

        // Price goes to the backend as its decimal string, so 50 becomes "50", together with the
        // fixed pay type and source constants and the enum's name field.
        BlueBillingParamBean payParams = new BlueBillingParamBean(uid, gameCode, serverCode,
                creditId, efunLevel, BluePayConstants.PAY_TYPE, remark, BluePayConstants.PAY_FROM, price + "", stone, moneyType, payType.name);
        payParams.setInterfacetype(BluePayConstants.getInterfaceType().get(payType));

        Log.d("efun", payParams.toString());

        //获取订单，获取成功之后进行支付
        BlueGetOrderCmd getOrderCmd = new BlueGetOrderCmd(ctx, payParams);

        getOrderCmd.setCommandMsg("waiting...");
        // Message and callback are set on the command before it is wrapped in the async task at
        // the end of the method, which is what sends the request.
        getOrderCmd.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand cmd) {
                // A null command is treated like an empty response.
                String responseString = cmd == null ? null : cmd.getResponse();

                EfunLogUtil.logD("$$BluePay : [responseString: " + responseString + "]");

                // On an empty response only a log line is written: no dialog, and neither
                // PaymentCallback method is called, so the caller gets no result for this attempt.
                if (TextUtils.isEmpty(responseString)) {
                    EfunLogUtil.logI("网络链接失败...");
                } else {

                    try {
                        JSONObject responseJson = new JSONObject(responseString);

                        String errorCode = responseJson.optString("returnCode");
                        String errorDesc = responseJson.optString("errorMsg");

                        // Only a returnCode of exactly "0000" counts as a created order; a missing
                        // key yields an empty string from optString and takes the error branch.
                        if (errorCode.equals("0000")) {
                            String orderId = responseJson.optString("efunOrderId");
                            // Orientation is read from the activity when the response arrives and
                            // passed to BluePay.setLandscape just before the SDK call, with
                            // portrait mapping to false.
                            if (EfunScreenUtil.getInStance(ctx).isPortrait(ctx)) {
                                setLandscape(false);
                            } else {
                                setLandscape(true);
                            }
                            switch (payType) {
                                case BLUE_SMS:
                                    // BLUE_SMS is the only SMS type that multiplies the price by
                                    // 100, so a price of 50 is sent as "5000" while the other SMS
                                    // types send "50".
                                    EfunLogUtil.logD("传给金流的价格：" + price * 100);
                                    BluePay.getInstance().payBySMS(ctx, orderId, moneyType, price * 100 + "", 0, propsName, true, payCallback);
                                    break;
                                case BLUE_SMS_XL:
                                    //检测运营商
                                    if (Client.telcoName.equals("xl")|| isDebug()) {
                                        // Reached only when Client.telcoName is xl or isDebug is
                                        // true; otherwise the operator-fail toast is shown and no
                                        // PaymentCallback method runs.
                                        BluePay.getInstance().payBySMS(ctx, orderId, moneyType, price + "", 0, propsName, true, payCallback);
                                    } else {
                                        Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case BLUE_SMS_VN:
                                    //检测运营商
                                    if (Client.telcoName.equals("viettel") || Client.telcoName.equals("vinaphone") || Client.telcoName.equals("mobifone") || isDebug()) {
                                        // Accepts telcoName viettel, vinaphone or mobifone, with
                                        // the same debug bypass and toast fallback as the other
                                        // checked SMS types.
                                        BluePay.getInstance().payBySMS(ctx, orderId, moneyType, price + "", 0, propsName, true, payCallback);
                                    } else {
                                        Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case BLUE_SMS_TELKOMSEL:
                                    //检测运营商
                                    if (Client.telcoName.equals("telkomsel") || isDebug()) {
                                        BluePay.getInstance().payBySMS(ctx, orderId, moneyType, price + "", 0, propsName, true, payCallback);
                                    } else {
                                        Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case BLUE_BANK_VN:
                                    // The currency argument is fixed to "VND" here rather than
                                    // taken from moneyType, with "vnbank" as the wallet channel.
                                    BluePay.getInstance().payByWallet(ctx, uid, orderId, "VND", price + "", propsName, "vnbank", "", true, payCallback);
                                    break;
                                case BLUE_TrueMoney:
                                    EfunLogUtil.logE("BLUE_TrueMoney");
                                    // Cash-card calls pass no price, only uid, order id, item name
                                    // and a card channel string; the loading flag is set on the
                                    // static BluePay class before each such call.
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "truemoney", "", null, payCallback);
                                    break;
                                case BLUE_OFFLINE_ATM:
                                    // The "atm" and "otc" channel strings here are the values the
                                    // 201 handler compares getPublisher against.
                                    BluePay.getInstance().payByOffline(ctx, orderId, uid, moneyType, price + "", propsName, "atm", "", true, payCallback);
                                    break;
                                case BLUE_OFFLINE_OTC:
                                    BluePay.getInstance().payByOffline(ctx, orderId, uid, moneyType, price + "", propsName, "otc", "", true, payCallback);
                                    break;
                                case BLUE_CARD_VTC:
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "vtc", "", null, payCallback);
                                    break;
                                case BLUE_CARD_MOGPLAY:
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "indomog", "", null, payCallback);
                                    break;
                                case BLUE_CARD_VIETTEL:
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "viettel", "", null, payCallback);
                                    break;
                                case BLUE_CARD_VINAFONE:
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "vinaphone", "", null, payCallback);
                                    break;
                                case BLUE_CARD_MOBIFONE:
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "mobifone", "", null, payCallback);
                                    break;
                                case BLUE_CARD_HOPE:
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "hope", "", null, payCallback);
                                    break;
                                case BLUE_12Call:
                                    EfunLogUtil.logE("BLUE_12Call");
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "12call", "", null, payCallback);
                                    break;
                                case BLUE_HAPPY:
                                    EfunLogUtil.logE("BLUE_HAPPY");
                                    BluePay.setShowCardLoading(true);
                                    BluePay.getInstance().payByCashcard(ctx, uid, orderId, propsName, "happy", "", null, payCallback);
                                    break;
                                case BLUE_SMS_TEST:
                                    BluePay.setShowCardLoading(true);
                                    // BLUE_SMS_TEST calls payBySMS with the unscaled price and no
                                    // operator check, and unlike the other SMS types also sets the
                                    // card loading flag.
                                    BluePay.getInstance().payBySMS(ctx, orderId, moneyType, price + "", 0, propsName, true, payCallback);
                                    break;
                            }
                        } else {
                            // A failed order shows the backend code and message in a dialog,
                            // forwards them to the optional param callback tagged "efun" rather
                            // than the BlueMobile source, then reports failure.
                            Log.e("efun", "创建订单失败：" + responseString);
                            Map<String, String> orderError = new HashMap<String, String>();
                            orderError.put("ErrorCode", errorCode);
                            orderError.put("Desc", errorDesc);
                            UIHelper.createDetectDialog(ctx, orderError);
                            if (getParamCallback(paymentCallback) != null) {
                                getParamCallback(paymentCallback).payParamCallback(errorCode, errorDesc, "efun");
                            }
                            if (paymentCallback != null) {
                                paymentCallback.onfinishfailPay();
                            }
                        }

                    } catch (JSONException e) {
                        // Unparseable JSON reports failure but, unlike the error-code branch,
                        // shows no dialog and does not call the param callback.
                        e.printStackTrace();
                        if (paymentCallback != null) {
                            paymentCallback.onfinishfailPay();
                        }
                    }
                }

            }
        });
        EfunCommandAsyncTask asyncTask = new EfunCommandAsyncTask(ctx, getOrderCmd);
        // The request runs asynchronously, so this method returns before any callback; results
        // reach the caller only through paymentCallback.
        asyncTask.asyncExcute();
    }

    public void setLandscape(boolean isLandscape) {
        // Forwards to a static BluePay setter, so the value is not tied to this instance.
        BluePay.setLandscape(isLandscape);
    }

    public static EfunBluePayEntrance getInstance() {
        if (efunBluePayEntrance == null) {
            efunBluePayEntrance = new EfunBluePayEntrance();
        }
        return efunBluePayEntrance;
    }

    /**
     * 关闭SDK
     */
    public void blueExit() {


        // Only calls Client.exit; isInit keeps its current value, so later bluePay calls on this
        // instance are not blocked by this method.
        Client.exit();
    }

    /**
     * init
     *
     * @param ctx
     */
    public void init(Activity ctx) {
        // The result arrives later through the callback, and isInit stays unchanged until then, so
        // payments must wait for initComplete.
        Client.init(ctx, new BlueInitCallback() {
            @Override
            public void initComplete(String loginResult, String resultDesc) {
                Log.d("efun" , "loginResult:" + loginResult+ "\n" + "resultDesc:" + resultDesc);
                // Only "200" sets the flag and only "404" clears it; any other result leaves
                // isInit as it was, so an earlier success survives an inconclusive retry.
                if (loginResult.equals("200")) {
                    Log.e("efun", "init blue初始化成功！！！");
                    isInit = true;
                } else if (loginResult.equals("404")) {
                    Log.e("efun", "init blue初始化失败！！！");
                    isInit = false;
                }
            }
        });
    }

    public boolean isInit() {
        return this.isInit;
    }

    //此处仅作为接口回调转换，提高代码可读性
    private EfunPayParamCallback getParamCallback(PaymentCallback paymentCallback) {
        // Returns the same object cast to EfunPayParamCallback when it implements that interface,
        // and null for null or any other callback, which lets callers opt in to raw result codes.
        if (paymentCallback != null) {
            if (paymentCallback instanceof EfunPayParamCallback) {
                return (EfunPayParamCallback) paymentCallback;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void setMoneyType(String moneyType) {
        // The field is static, so this instance method overwrites the value shared by every
        // instance, and the latest purchase wins.
        EfunBluePayEntrance.moneyType = moneyType;
    }

    public  String getMoneyType() {
        // Returns the last value stored by setMoneyType, or null if none was ever set.
        return moneyType;
    }
    //判断当前是否是debug模式
    private boolean isDebug(){
        EfunLogUtil.logD("isDebug："+"logFlag"+EfunLogUtil.logFlag+"===can_log_debug"+EfunLogUtil.can_log_debug);
        // Both conditions are required: logFlag must equal 2 and can_log_debug must be exactly
        // "true"; when it returns true, the SMS operator checks above are skipped.
        return EfunLogUtil.logFlag == 2 && EfunLogUtil.can_log_debug.equals("true");
    }
}
