// Stand-in for the RongCloud IM SDK: the app's source of user info.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The info, or null when it comes later through RongIM.refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
