/*
 * Carries the parameters of one object lookup for an IObjProvider: the target being injected, the
 * target's @Lookup value, group and clazz, and the field's type and name, each set through its own
 * setter.
 */
package com.telvarix.mantis.annotation;

/**
 * 一次对象查找的参数：注入目标、字段上 @Lookup 的值与字段的类型和名字
 */
public class LookupOpts {

    private Object   mTarget;
    private String   mValue;
    private int      mGroup;
    private Class<?> mClazz;
    private Class<?> mFieldType;
    private String   mFieldName;

    public void setTarget(Object target) {
        mTarget = target;
    }

    public void setAnnotation(String value, int group, Class<?> clazz) {
        mValue = value;
        mGroup = group;
        mClazz = clazz;
    }

    public void setField(Class<?> fieldType, String fieldName) {
        mFieldType = fieldType;
        mFieldName = fieldName;
    }

    public Object getTarget() {
        return mTarget;
    }

    public String getValue() {
        return mValue;
    }

    public int getGroup() {
        return mGroup;
    }

    // 要创建的类：@Lookup 指定了 clazz 用它，否则用字段类型
    public Class<?> getImplClass() {
        // A clazz that was never set (null) falls back to the field type, just as void.class does.
        return mClazz == null || mClazz == void.class ? mFieldType : mClazz;
    }

    public Class<?> getFieldType() {
        return mFieldType;
    }

    public String getFieldName() {
        return mFieldName;
    }
}
