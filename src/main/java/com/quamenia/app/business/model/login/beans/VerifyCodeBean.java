/*
 * Holds a single verify_code_id string with a plain getter and setter.
 */
package com.quamenia.app.business.model.login.beans;

public class VerifyCodeBean {

    private String verify_code_id;

    public String getVerify_code_id() {
        return verify_code_id;
    }

    public void setVerify_code_id(String verify_code_id) {
        this.verify_code_id = verify_code_id;
    }

}
