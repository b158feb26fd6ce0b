// Stand-in for AndroidPicker (JitPack only, not on Maven Central): loads address data for a receiver.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
