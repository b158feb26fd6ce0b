// Stand-in for ShareSDK (Mob's own repository, not on Maven Central): the name of the SinaWeibo share platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
