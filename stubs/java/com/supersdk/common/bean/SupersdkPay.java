/*
 * Stand-in for the channel SDK's order to pay (the SDK is not rebuilt here).
 */
package com.supersdk.common.bean;

public class SupersdkPay extends Bean {
    public void setCount(int value) { put("count", value); }

    public void setGame_order_sn(String value) { put("game_order_sn", value); }

    public void setGood_id(String value) { put("good_id", value); }

    public void setGood_name(String value) { put("good_name", value); }

    public void setMoney(int value) { put("money", value); }

    public void setPay_time(String value) { put("pay_time", value); }

    public void setRemark(String value) { put("remark", value); }

    public void setRole_id(String value) { put("role_id", value); }

    public void setRole_name(String value) { put("role_name", value); }

    public void setRole_level(String value) { put("role_level", value); }

    public void setService_id(String value) { put("service_id", value); }

    public void setService_name(String value) { put("service_name", value); }
}
