/*
 * Registers as ARouter's SerializationService at the serialization route and hands every JSON
 * conversion to Common.exports.jsonParser, so it holds no parser of its own.
 */
package com.telvarix.component.basic.service.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.allevia.common.Common;
import com.telvarix.component.basic.service.BasicServices;

import java.lang.reflect.Type;

/**
 * Json序列化 -service
 */
@Route(path = BasicServices.SERIALIZATION_SERVICE)
public class SerializationServiceImpl implements SerializationService {

    @Deprecated
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        // json2Object and parseObject both end in toObj; a Class cannot carry type arguments, so
        // generic targets such as List<Foo> must use parseObject with a Type.
        return Common.exports.jsonParser.toObj(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return Common.exports.jsonParser.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return Common.exports.jsonParser.toObj(input, clazz);
    }

    /**
     * Left empty because the parser is fetched from Common.exports on each call.
     */
    @Override
    public void init(Context context) {

    }
}
