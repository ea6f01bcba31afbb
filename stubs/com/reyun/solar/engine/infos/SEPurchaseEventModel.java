package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): a purchase event. */
public class SEPurchaseEventModel {
    public final double amount;

    public SEPurchaseEventModel(String orderId, double amount, String currency, String itemType, String itemId,
                                String itemName, int itemNum, int status, String failReason, JSONObject properties) {
        this.amount = amount;
    }
}
