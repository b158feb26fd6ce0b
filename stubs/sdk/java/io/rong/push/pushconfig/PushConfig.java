// Stand-in for the RongCloud IM SDK: the push channel settings. No vendor push service exists here: the kit posts
// every notification itself, so the MiPush keys are kept and open no channel.
package io.rong.push.pushconfig;

public class PushConfig {
    private final String miAppId;
    private final String miAppKey;

    private PushConfig(Builder builder) {
        this.miAppId = builder.miAppId;
        this.miAppKey = builder.miAppKey;
    }

    public static class Builder {
        private String miAppId;
        private String miAppKey;

        public Builder enableMiPush(String appId, String appKey) {
            this.miAppId = appId;
            this.miAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
