/*
 * Carries the server's reply to a request for an SMS code: a success flag, the code itself and an
 * error text. The fields have no setters, so values arrive only through deserialization or
 * reflection.
 */
package cn.com.elsatra.android.common.domain.auth;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * Answer to an SMS code request.
 */
public class SMSCode implements DomainModel {

    private static final long serialVersionUID = 1615659596466767352L;
    private boolean success;
    /** The code that was sent; the code screen compares the typed code with it. */
    private String code;
    private String errorMsg;

    /**
     * Named getSuccess rather than isSuccess; returns false unless the reply set the flag.
     */
    public boolean getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
