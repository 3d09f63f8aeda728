package com.telvarix.lxadapter.helper;

import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.data.LxModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs data into LxModels of an item type.
 */
public class LxPacker {

    public static LxModel pack(int type, Object data) {
        return new LxModel(type, data);
    }

    public static List<LxModel> pack(int type, List<?> datas) {
        List<LxModel> models = new ArrayList<>();
        for (Object data : datas) {
            models.add(pack(type, data));
        }
        return models;
    }

    /**
     * Packs with Lx.DEFAULT_TYPE, the type of binders whose TypeOpts name none.
     */
    public static List<LxModel> pack(List<?> datas) {
        return pack(Lx.DEFAULT_TYPE, datas);
    }
}
