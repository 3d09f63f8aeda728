package com.telvarix.mantis.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注需要注入的字段，由生成的 *_LOOKUP 类在注入时赋值
 * value 为数据 key（extras / arguments 中的 key）或对象类型（MVP_P、MVP_V、REPO、VM）
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface Lookup {

    String value() default "";

    // 对象的实现类，void 表示使用字段类型
    Class<?> clazz() default void.class;

    // 注入分组，Mantis.inject(group, target) 只注入该组字段
    int group() default -100;
}
