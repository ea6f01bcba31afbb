package com.umeng.analytics.game;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng game analytics SDK (outside code; not on Maven Central): pay events are kept. */
public class UMGameAgent {
    private static final List<double[]> payments = new ArrayList<>();

    public static void pay(double money, String item, int number, double price, int source) {
        payments.add(new double[]{money, number, price, source});
    }

    public static void pay(double money, double coin, int source) {
        payments.add(new double[]{money, coin, source});
    }

    public static List<double[]> getPayments() {
        return payments;
    }
}
