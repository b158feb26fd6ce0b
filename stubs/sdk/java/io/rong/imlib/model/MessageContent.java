// Stand-in for the RongCloud IM SDK: the body of a message, with the free-form extra string that travels with it.
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
