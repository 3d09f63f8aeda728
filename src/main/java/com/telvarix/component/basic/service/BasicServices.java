/*
 * Route path strings for component services; SERIALIZATION_SERVICE is the @Route path that
 * SerializationServiceImpl registers under.
 */
package com.telvarix.component.basic.service;

public class BasicServices {

    public static final String SERIALIZATION_SERVICE = "/basic/service/serialization";
    public static final String DEGRADE_SERVICE       = "/app/service/degrade";
    public static final String PATH_REWRITE_SERVICE  = "/app/service/pathRewrite";


}
