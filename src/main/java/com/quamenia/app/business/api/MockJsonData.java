/*
 * Registers mock responses for the order charge-list path with the API library's mock registry.
 * mock() builds a paged success envelope holding one sample order and a single-page cursor. It
 * then adds four rules: one for the path without a leading slash, serving that object, and three
 * for the slash-prefixed path, serving an inline JSON string, an asset file and a file in external
 * storage.
 */
package com.quamenia.app.business.api;

import android.os.Environment;

import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.common.beans.OrderBean;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.mock.RespProvider;
import com.telvarix.component.basic.foundation.api.mock.Rule;

import java.io.File;
import java.util.ArrayList;

/**
 * 接口 mock json
 */
public class MockJsonData {



    public static void mock() {

        BasePagedDTO<OrderBean> dto = new BasePagedDTO<>();
        dto.result_code = "SUCCESS";
        // BaseDTO.isSuccess reads only result_num, so 200 makes the mock count as a success;
        // result_code is not checked there.
        dto.result_num = 200;


        PageBean<OrderBean> bean = new PageBean<>();

        PageCursor cursor = new PageCursor();
        cursor.totalRecord = 0;
        // totalPage 1 with pageNo 1 makes PageCursor.noMoreData return true, so consumers see a
        // single, final page.
        cursor.totalPage = 1;
        cursor.pageSize = 20;
        cursor.pageNo = 1;
        cursor.cursor = 0;
        bean.page = cursor;


        ArrayList<OrderBean> list = new ArrayList<>();
        OrderBean bean2 = new OrderBean();
        bean2.setName("佳佳佳佳");
        bean2.setPayTimeStr("时间时间");
        bean2.setPayFee(100);
        bean2.setPayStar(100);
        list.add(bean2);
        bean.list = list;
        dto.data = bean;

        Api.mock().addMock(Rule.path("order/charge_list"), RespProvider.obj(dto));

        // Three rules share this slash-prefixed path; which one answers depends on how the
        // registry handles duplicates.
        Api.mock().addMock(Rule.path("/order/charge_list"), RespProvider.content("{\"data\":\"ok\"}"));

        Api.mock().addMock(Rule.path("/order/charge_list"), RespProvider.assets("mock/charge.json"));

        Api.mock().addMock(Rule.path("/order/charge_list"), RespProvider.file(new File(Environment.getExternalStorageDirectory(), "charge.json")));
    }

}
