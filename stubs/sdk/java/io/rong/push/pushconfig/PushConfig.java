// Stand-in for the RongCloud IM SDK: the push channel settings. No vendor push service exists here: the kit posts
// every notification itself, so the MiPush keys open no channel and are not kept.
package io.rong.push.pushconfig;

public class PushConfig {

    public static class Builder {

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
