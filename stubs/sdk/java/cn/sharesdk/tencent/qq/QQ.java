// Stand-in for ShareSDK (Mob's own repository, not on Maven Central): the name of the QQ share platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
