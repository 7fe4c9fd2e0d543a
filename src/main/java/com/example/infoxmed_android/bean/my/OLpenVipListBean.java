/*
 * Reply carrying a list of orders; each order has an order number, a card name and type, a price
 * as a double and a modification time as a long.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 订单记录
 */
@Data
public class OLpenVipListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String orderNo;
        private String cardName;
        private int cardType;
        private double price;
        private long modifiedTime;
    }
}
