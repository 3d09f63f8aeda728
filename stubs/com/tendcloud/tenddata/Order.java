package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TalkingData's order record: id, amount in the smallest currency unit, currency
 * and its items.
 */
public class Order {

    public final String orderId;
    public final int amount;
    public final String currency;
    public final List<String[]> items = new ArrayList<>();

    private Order(String orderId, int amount, String currency) {
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
    }

    public static Order createOrder(String orderId, int amount, String currency) {
        return new Order(orderId, amount, currency);
    }

    public Order addItem(String id, String category, String name, int unitPrice, int count) {
        items.add(new String[]{id, category, name, String.valueOf(unitPrice), String.valueOf(count)});
        return this;
    }
}
