/*
 * Implements payment type 13, which offers a two-button choice dialog backed by payment types 11
 * and 10. pay creates the dialog through OrderManager, and bindPayDialog and bindAltPayDialog wire
 * each button to a registered, initialized payment of type 11 or 10. When both bind, the dialog is
 * shown and a display statistics event is sent. Otherwise the dialog is skipped and an order JSON
 * for the single available type goes to PaymentHelper. A button click records the order and sends
 * a statistics event through buildAndReportOrder. init must succeed before pay does more than fail
 * with result code -2.
 */
package com.miterel.paychannel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.dalranex.pay.PaymentHelper;
import com.deviceinfo.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.asset.cache.Logger2;
import app.asset.cache.SharedPrefs;
import app.common.text.StringDecryptor;
import app.pay.order.ActivityDelegate;
import app.pay.order.BasePayment;
import app.pay.order.OrderManager;
import app.pay.order.PayOrderManager;
import app.pay.order.PaymentParams;
import app.pay.order.PromptDialog;
import app.promo.host.PromoManager;
import analytics.sdk.core.EventDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双渠道选择弹窗的支付实现类
 */
public class PayChannelHandler extends BasePayment {

    public static final String PAYFILE = StringDecryptor.decryptString(new byte[]{}, 198);

    /**
     * Returned by getPayAttribute and also set as the version on the copied parameters for types
     * 11 and 10.
     */
    public static final int PAYATTR =  2;
    /**
     * Returned by getPayType; kept distinct from 11 and 10, the types this class delegates to.
     */
    public static final int PAYTYPE =  13;

    /**
     * Holds the dialog from the latest pay call and is replaced on each call; the bind methods
     * take a parameter of the same name that shadows this field.
     */
    private PromptDialog payDialog = null;

    /**
     * 上报下单事件
     */
    public static void reportOrderEvent(PaymentParams order, int alipayType) {
        // Public entry point used by both dialog button listeners; alipayType is the chosen
        // payment type, 11 or 10.
        buildAndReportOrder(order, alipayType);
    }

    /**
     * Works in two phases. First it builds the order map from the params and their extras and
     * records it in PayOrderManager. Then, only if PayOrderManager holds temporary order info, it
     * builds a statistics map from the device key, the install id, values copied from that info,
     * the type and any JSON extras, and sends it to EventDispatcher.
     */
    private static void buildAndReportOrder(PaymentParams order, int alipayType) {
        //上报下单数据
        Map<String, Object> orderEvt = new HashMap<>();
        String orderId = order.getOrderNo();
        orderEvt.put(NativeDecoder.decodeString(new byte[]{}, 220), orderId);
        Integer chanPayType = order.getChannel();
        orderEvt.put(StringDecryptor.decryptString(new byte[]{}, 205), chanPayType);
        String notifyUrl = order.getNotifyUrl();
        orderEvt.put(NativeDecoder.decodeString(new byte[]{}, 53), notifyUrl);
        Integer payType = order.getPayType();
        orderEvt.put(StringDecryptor.decryptString(new byte[]{}, 241), payType);
        String payTitle = order.getTitle();
        orderEvt.put(StringDecryptor.decryptString(new byte[]{}, 29), payTitle);
        String remark = order.getRemark();
        orderEvt.put(StringDecryptor.decryptString(new byte[]{}, 225), remark);
        // A fixed key and value pair, added to every order map.
        orderEvt.put(NativeDecoder.decodeString(new byte[]{}, 219),
                NativeDecoder.decodeString(new byte[]{}, 8));
        HashMap<String, String> extra = order.getExtras();
        // Extras are copied after the fixed fields, so an extra whose key matches a fixed field
        // replaces that field's value.
        if(extra != null && !extra.isEmpty()) {
            Set<String> keys = extra.keySet();
            for(String key:keys) {
                orderEvt.put(key, extra.get(key));
            }
        }

        //记录下单事件
        PayOrderManager.getInstance().orderPay(orderEvt);

        //上报下单统计事件
        HashMap<String, String> kvSet = PayOrderManager.getInstance().getOrderTempInfo();
        // With null or empty temporary info, no statistics event is sent, but the order was still
        // recorded above.
        if(kvSet != null && !kvSet.isEmpty()) {
            HashMap<String, String> evtData = new HashMap<>();
            String devId = DeviceInfo.getDeviceKey();
            evtData.put(StringDecryptor.decryptString(new byte[]{}, 198), devId);
            String instId =  DeviceInfo.getInstallId();
            evtData.put(StringDecryptor.decryptString(new byte[]{}, 177), instId);
            String userData = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 175));
            evtData.put(StringDecryptor.decryptString(new byte[]{}, 120), userData);
            String cDate = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 228));
            evtData.put(StringDecryptor.decryptString(new byte[]{}, 155), cDate);
            String mediaSource = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 100));
            evtData.put(NativeDecoder.decodeString(new byte[]{}, 209), mediaSource);
            String campaignId = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 141));
            evtData.put(StringDecryptor.decryptString(new byte[]{}, 102), campaignId);
            String pos = kvSet.get(NativeDecoder.decodeString(new byte[]{}, 220));
            evtData.put(NativeDecoder.decodeString(new byte[]{}, 13), pos);
            // Sent as text, for example alipayType 10 becomes "10".
            String rc = String.valueOf(alipayType);
            evtData.put(NativeDecoder.decodeString(new byte[]{}, 54), rc);

            // The JSON extras are merged after the fixed entries, so their keys override
            // same-named entries. If parsing fails, the failure is logged and the event is still
            // sent without them.
            String extJson = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 248));
            if(extJson != null && extJson.length() > 0) {
                try {
                    HashMap<String, String> preExtra = SharedPrefs.parseJsonToMap(extJson);
                    evtData.putAll(preExtra);
                }catch (Exception e){
                    String msg = NativeDecoder.decodeString(new byte[]{}, 82) + e.toString();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 126), msg);
                }
            }
            //上报下单事件
            EventDispatcher.getInstance().event(PromoManager.getInstance().getContext(),
                    NativeDecoder.decodeString(new byte[]{}, 254), evtData);
        }
    }

    @Override
    public String getFeeInfoFileName() {
        // Decoded again on every call, not cached.
        return StringDecryptor.decryptString(new byte[]{}, 73);
    }

    @Override
    public int getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    /**
     * Builds the order JSON that pay sends to PaymentHelper when only one type is available. If a
     * put throws JSONException, the remaining fields are skipped and the fields added so far are
     * still returned. For example, a failure on the title key yields JSON with only the order
     * number, channel, notify URL, type and merchant number.
     */
    private String buildOrderJson(PaymentParams orderInfo, int alipayType) {
        JSONObject payObj = new JSONObject();
        // Reused for every string field; each assignment replaces the previous value.
        String val = "";
        String key = StringDecryptor.decryptString(new byte[]{}, 202);
        try {
            val = orderInfo.getOrderNo();
            payObj.put(key, val);

            key = NativeDecoder.decodeString(new byte[]{}, 109);
            Integer chnt = orderInfo.getChannel();
            payObj.put(key, chnt);

            key = NativeDecoder.decodeString(new byte[]{}, 144);
            val = orderInfo.getNotifyUrl();
            payObj.put(key, val);
            key = NativeDecoder.decodeString(new byte[]{}, 157);
            payObj.put(key, alipayType);

            key = StringDecryptor.decryptString(new byte[]{}, 45);
            val = orderInfo.getMerchantNo();
            payObj.put(key, val);

            key = StringDecryptor.decryptString(new byte[]{}, 37);
            val = orderInfo.getTitle();
            payObj.put(key, val);

            key = StringDecryptor.decryptString(new byte[]{}, 52);
            val = orderInfo.getRemark();
            payObj.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payObj.toString();
    }

    /**
     * Looks up payment type 11 and binds it only when it is registered and initialized; returns
     * whether it bound. The params are rebuilt from a map into a new PaymentParams object, so
     * setting the version and type does not touch the caller's object.
     */
    private boolean bindPayDialog(PromptDialog payDialog, PaymentParams payParams) {
        BasePayment payTool = ActivityDelegate.getPayManager().getPayByType(11);
        if (payTool != null && payTool.isInited()) {
            // Replaces any finish listener already set on the shared type-11 payment; the new one
            // closes this dialog when that payment finishes.
            payTool.setOnBasePayFinish(new BasePayment.PayFinishListener() {

                @Override
                public void onPayFinish2(PaymentParams payResult) {
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                }
            });
            HashMap<String, String> map = PaymentParams.toMap(payParams);
            PaymentParams payChannelParams = new PaymentParams(map);
            // Marks the copy with attribute 2 as its version and 11 as its type, so the recorded
            // order names the chosen channel.
            payChannelParams.setVersion(PAYATTR);
            payChannelParams.setPayType(11);
            payDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button only reports the order event with type 11.
                    reportOrderEvent(payChannelParams, 11);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Mirrors bindPayDialog for payment type 10, wiring the negative button instead of the
     * positive one.
     */
    private boolean bindAltPayDialog(PromptDialog payDialog, PaymentParams payParams) {
        BasePayment payTool = ActivityDelegate.getPayManager().getPayByType(10);
        if (payTool != null && payTool.isInited()) {
            payTool.setOnBasePayFinish(new BasePayment.PayFinishListener() {

                @Override
                public void onPayFinish2(PaymentParams payResult) {
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                }
            });
            HashMap<String, String> map = PaymentParams.toMap(payParams);
            PaymentParams payChannelParams = new PaymentParams(map);
            payChannelParams.setVersion(PAYATTR);
            payChannelParams.setPayType(10);
            // The negative button reports the order event with type 10.
            payDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportOrderEvent(payChannelParams, 10);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void pay(final Activity context, PaymentParams payParams) {
        // When not initialized, result code -2 is reported at once through onPayFinish and no
        // dialog is created.
        if (!isInited()) {
            payParams.setResultCode(-2);
            onPayFinish(payParams);
        } else {
            // The dialog's result callback passes the final params on to onPayFinish.
            payDialog = OrderManager.getInstance2().createDialog(payParams, new OrderManager.OrderCallback() {

                @Override
                public void onResult(PaymentParams payParams) {
                    onPayFinish(payParams);
                }
            });
            // The two binds are separate statements, so both always run, and each available side
            // sets its listeners even when the other side fails.
            boolean isAlipayAdded = bindPayDialog(payDialog, payParams);
            boolean isAltpayAdded = bindAltPayDialog(payDialog, payParams);
            String dlgLog = NativeDecoder.decodeString(new byte[]{}, 139) + isAlipayAdded + NativeDecoder.decodeString(new byte[]{}, 127) + isAltpayAdded;
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 42), dlgLog);
            // The dialog is shown only when both types are available.
            if (isAlipayAdded && isAltpayAdded) {
                //上报展示事件
                payDialog.show();
                // The display event has the same shape as the order statistics event but carries
                // no type value, and it is sent only when temporary info exists.
                HashMap<String, String> kvSet = PayOrderManager.getInstance().getOrderTempInfo();
                if(kvSet != null && !kvSet.isEmpty()) {
                    HashMap<String, String> evtData = new HashMap<>();
                    String devId = DeviceInfo.getDeviceKey();
                    evtData.put(StringDecryptor.decryptString(new byte[]{}, 177), devId);
                    String instId =  DeviceInfo.getInstallId();
                    evtData.put(StringDecryptor.decryptString(new byte[]{}, 250), instId);
                    String userData = kvSet.get(NativeDecoder.decodeString(new byte[]{}, 112));
                    evtData.put(NativeDecoder.decodeString(new byte[]{}, 184), userData);
                    String cDate = kvSet.get(NativeDecoder.decodeString(new byte[]{}, 134));
                    evtData.put(StringDecryptor.decryptString(new byte[]{}, 161), cDate);
                    String mediaSource = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 39));
                    evtData.put(NativeDecoder.decodeString(new byte[]{}, 226), mediaSource);
                    String campaignId = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 67));
                    evtData.put(StringDecryptor.decryptString(new byte[]{}, 73), campaignId);
                    String pos = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 19));
                    evtData.put(StringDecryptor.decryptString(new byte[]{}, 224), pos);

                    // The same override and log-on-failure rules as in buildAndReportOrder apply
                    // to these JSON extras.
                    String extJson = kvSet.get(StringDecryptor.decryptString(new byte[]{}, 112));
                    if(extJson != null && extJson.length() > 0) {
                        try {
                            HashMap<String, String> preExtra = SharedPrefs.parseJsonToMap(extJson);
                            evtData.putAll(preExtra);
                        }catch (Exception e){
                            String msg = NativeDecoder.decodeString(new byte[]{}, 194) + e.toString();
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 156), msg);
                        }
                    }

                    //上报展示事件
                    EventDispatcher.getInstance().event(PromoManager.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 84), evtData);
                }
            } else {
                // Fallback path: with one type available, its order JSON is built; with neither,
                // json stays null, nothing is dispatched and onPayFinish is not called here.
                String json = null;
                if(isAlipayAdded) {
                    json = buildOrderJson(payParams, 11);
                } else if(isAltpayAdded) {
                    json = buildOrderJson(payParams, 10);
                }
                if(json != null) {
                    PaymentHelper.dispatchPayMessage(json);
                }
            }
        }
    }

    @Override
    public boolean init(Context context) {
        // Repeat calls after a successful init return true without loading fee info again.
        if (isInited()) {
            return true;
        }
        // Only the fee info load decides the result. On failure the handler is neither registered
        // nor marked finished, so init can be called again.
        boolean ret = initFeeInfo(context);
        if (ret) {
            //初始化成功
            ActivityDelegate.getPayManager().register(this);
            onInitFinish();
        }
        return ret;
    }
}
