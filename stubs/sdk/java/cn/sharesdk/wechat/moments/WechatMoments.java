// Stand-in for ShareSDK (Mob's own repository, not on Maven Central): the name of the WechatMoments share platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
