// Stand-in for ShareSDK (Mob's own repository, not on Maven Central): the name of the Wechat share platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
