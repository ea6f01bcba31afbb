package com.umeng.analytics.game;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng game analytics SDK (outside code; not on Maven Central): pay and game events are kept. */
public class UMGameAgent {
    private static final List<double[]> payments = new ArrayList<>();

    public static void pay(double money, String item, int number, double price, int source) {
        payments.add(new double[]{money, number, price, source});
    }

    public static void pay(double money, double coin, int source) {
        payments.add(new double[]{money, coin, source});
    }

    private static final List<Object[]> events = new ArrayList<>();
    private static int playerLevel;

    public static void bonus(String item, int number, double price, int trigger) {
        events.add(new Object[]{"bonus", item, number, price, trigger});
    }

    public static void bonus(double coin, int trigger) {
        events.add(new Object[]{"bonus", coin, trigger});
    }

    public static void use(String item, int number, double price) {
        events.add(new Object[]{"use", item, number, price});
    }

    public static void buy(String item, int number, double price) {
        events.add(new Object[]{"buy", item, number, price});
    }

    public static void startLevel(String level) {
        events.add(new Object[]{"startLevel", level});
    }

    public static void finishLevel(String level) {
        events.add(new Object[]{"finishLevel", level});
    }

    public static void failLevel(String level) {
        events.add(new Object[]{"failLevel", level});
    }

    public static void setPlayerLevel(int level) {
        playerLevel = level;
    }

    public static int getPlayerLevel() {
        return playerLevel;
    }

    public static List<Object[]> getEvents() {
        return events;
    }

    public static List<double[]> getPayments() {
        return payments;
    }
}
