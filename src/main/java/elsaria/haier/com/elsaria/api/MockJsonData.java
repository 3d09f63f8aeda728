/*
 * Registers mock responses for the order/charge_list path with the Api mock registry. The first is
 * built in code: a paged success envelope holding one sample OrderBean. Three more rules for
 * "/order/charge_list" give an inline JSON body, an asset file and a file on external storage.
 */
package elsaria.haier.com.elsaria.api;

import android.os.Environment;

import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.mock.RespProvider;
import com.telvarix.component.basic.foundation.api.mock.Rule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.api.dtos.PageCursor;
import elsaria.haier.com.elsaria.common.beans.OrderBean;

public class MockJsonData {

    public static void mock() {

        // result_code "SUCCESS" and result_num 200 fill the envelope fields that a paged response
        // carries.
        BasePagedDTO<OrderBean> dto = new BasePagedDTO();
        dto.result_code = "SUCCESS";
        dto.result_num = 200;

        PageBean<OrderBean> data = new PageBean<>();

        // The cursor describes page 1 of 1 with a page size of 20.
        PageCursor cursor = new PageCursor();
        cursor.totalRecord = 0;
        cursor.totalPage = 1;
        cursor.pageSize = 20;
        cursor.pageNo = 1;
        cursor.cursor = 0;
        data.page = cursor;

        List<OrderBean> list = new ArrayList<>();
        OrderBean item = new OrderBean();
        item.setName("佳佳佳佳");
        item.setPayTimeStr("时间时间");
        item.setPayFee(100.0);
        item.setPayStar(100);
        list.add(item);

        data.list = list;
        dto.data = data;

        // RespProvider.obj registers the DTO object itself rather than a JSON string.
        Api.mock().addMock(Rule.path("order/charge_list"), RespProvider.obj(dto));

        Api.mock().addMock(
                Rule.path("/order/charge_list")
                , RespProvider.content("{\"data\":\"ok\"}"));
        Api.mock().addMock(
                Rule.path("/order/charge_list")
                , RespProvider.assets("mock/charge.json"));
        // The file is looked up as charge.json at the root of external storage, so that file has
        // to exist on the device for this rule to return content.
        Api.mock().addMock(
                Rule.path("/order/charge_list")
                , RespProvider.file(new File(Environment.getExternalStorageDirectory(), "charge.json")));
    }
}
