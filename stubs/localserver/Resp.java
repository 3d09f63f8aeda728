/*
 * Local replacement for the app's HTTP API (see ApiServer): the two response envelopes the app
 * reads (com.quamenia.app.business.api.dtos and its compat package) and the paging rule.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Resp {

    static final int OK = 200;
    static final int TOKEN_INVALID = 302;
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;

    static final int COMPAT_OK = 400200;
    static final int COMPAT_FAIL = 400500;
    static final int COMPAT_THIRD_NEED_REGIS = 400102;
    static final int COMPAT_PHONE_REGISTED = 401302;

    /** A refusal; ApiServer turns it into the envelope of the route that threw it. */
    static final class Error extends RuntimeException {
        final int num;
        final int stateCode;

        Error(int num, String msg) {
            this(num, COMPAT_FAIL, msg);
        }

        Error(int num, int stateCode, String msg) {
            super(msg);
            this.num = num;
            this.stateCode = stateCode;
        }
    }

    private Resp() {
    }

    /** Default envelope: {result_code, result_num, result_msg, data}. */
    static JsonObject ok(Object data) {
        return J.o("result_code", "SUCCESS", "result_num", OK, "result_msg", "ok", "data", data);
    }

    static JsonObject fail(int num, String msg) {
        return J.o("result_code", "FAIL", "result_num", num, "result_msg", msg, "data", JsonNull.INSTANCE);
    }

    /** Compat envelope: {state_code, state_msg, result_num, data:[obj], count, page, href}. */
    static JsonObject compat(Object item) {
        JsonArray data = new JsonArray();
        if (item != null) {
            data.add(J.el(item));
        }
        return J.o("state_code", COMPAT_OK, "state_msg", "ok", "result_code", "SUCCESS",
                "result_num", OK, "result_msg", "ok", "data", data, "count", data.size(),
                "page", JsonNull.INSTANCE, "href", "");
    }

    static JsonObject compatFail(int num, int stateCode, String msg) {
        return J.o("state_code", stateCode, "state_msg", msg, "result_code", "FAIL",
                "result_num", num, "result_msg", msg, "data", new JsonArray(), "count", 0,
                "page", JsonNull.INSTANCE, "href", "");
    }

    /** The page object: {totalRecord, totalPage, pageSize, pageNo, cursor, curSize}. */
    static final class Page<T> {
        final List<T> items;
        final int totalRecord;
        final int totalPage;
        final int pageSize;
        final int pageNo;
        final int cursor;

        Page(List<T> items, int totalRecord, int totalPage, int pageSize, int pageNo, int cursor) {
            this.items = items;
            this.totalRecord = totalRecord;
            this.totalPage = totalPage;
            this.pageSize = pageSize;
            this.pageNo = pageNo;
            this.cursor = cursor;
        }

        JsonObject cursorJson() {
            return J.o("totalRecord", totalRecord, "totalPage", totalPage, "pageSize", pageSize,
                    "pageNo", pageNo, "cursor", cursor, "curSize", items.size());
        }
    }

    static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Cuts one page out of all: pageNo counts from 1 (lower values read as 1), a pageSize of 0 or
     * less reads as 10. totalPage is ceil(total / pageSize); cursor is the offset after the page.
     */
    static <T> Page<T> page(List<T> all, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? DEFAULT_PAGE_SIZE : pageSize;
        int no = Math.max(1, pageNo);
        int total = all.size();
        int totalPage = (total + size - 1) / size;
        long from = (long) (no - 1) * size;
        List<T> items;
        if (from >= total) {
            items = Collections.emptyList();
        } else {
            items = new ArrayList<>(all.subList((int) from, (int) Math.min(total, from + size)));
        }
        return new Page<>(items, total, totalPage, size, no, (int) Math.min(total, from + items.size()));
    }

    /** Paged data: {list, page}. */
    static JsonObject pageData(Page<? extends JsonElement> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : p.items) {
            list.add(e);
        }
        return J.o("list", list, "page", p.cursorJson());
    }

    static JsonObject paged(Page<? extends JsonElement> p) {
        return ok(pageData(p));
    }
}
