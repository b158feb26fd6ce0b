// Stand-in for ShareSDK (Mob's own repository, not on Maven Central): hands out the share platforms by name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /**
     * The same Platform for a name each time; null for a name that is not a known platform.
     */
    public static synchronized Platform getPlatform(String name) {
        if (platforms.isEmpty()) {
            for (String known : new String[]{SinaWeibo.NAME, QQ.NAME, Wechat.NAME, WechatMoments.NAME}) {
                platforms.put(known, new Platform());
            }
        }
        return platforms.get(name);
    }
}
