/*
 * Holds one avatar URL, the medium size, for a user; it has no setter, so only deserialization
 * fills it.
 */
package cn.com.elsatra.android.common.domain.auth;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * Avatar URLs of a user.
 */
public class UserHeadImage implements DomainModel {

    private static final long serialVersionUID = 2132119618617863593L;
    private String medium;

    public String getMedium() {
        return medium;
    }
}
