/*
 * Builds a fixed local list of message entries for display, with no network call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.fragment.model.bean.MessageRespone;

import java.util.ArrayList;
import java.util.List;

public class MessageModel {

    public List<MessageRespone.DataBean> initData() {
        MessageRespone respone = new MessageRespone();
        ArrayList<MessageRespone.DataBean> datas = new ArrayList<>();
        // Two rounds of the same three entries, one flagged true and two false, so the returned
        // list always holds six items in that repeating order.
        for (int i = 0; i < 2; i++) {
            MessageRespone.DataBean  dataBean =  new MessageRespone.DataBean(true,"系统消息","您有一个红包即将过期","2016-5-24 11:24","");
            datas.add(dataBean);
            MessageRespone.DataBean  dataBean2 =  new MessageRespone.DataBean(false,"客服","我这边先给您安排在XXX医院","2016-5-23 16:45","");
            datas.add(dataBean2);
            MessageRespone.DataBean  dataBean3 =  new MessageRespone.DataBean(false,"订单确定","您有一个订单确定啦","2016-5-23 8:05","");
            datas.add(dataBean3);
        }
        respone.setData(datas);
        return datas;
    }
}
