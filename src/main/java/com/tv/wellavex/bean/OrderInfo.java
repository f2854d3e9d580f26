package com.tv.wellavex.bean;

/** The server's answer to an on-demand order (createOrder): the new order's id. */
public class OrderInfo implements BaseBean {

    public String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
