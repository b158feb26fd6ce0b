// Stand-in for AndroidPicker (JitPack only, not on Maven Central): reads address data from an asset file.
package com.github.gzuliyujiang.wheelpicker.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.dialog.DialogLog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetAddressLoader implements AddressLoader {
    private final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * Parses the asset and hands the provinces to the receiver on the main thread, after this
     * call returns; an unreadable asset gives an empty list.
     */
    @Override
    public void loadJson(final AddressReceiver receiver, AddressParser parser) {
        List<ProvinceEntity> data;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            data = parser.parseData(bytes.toString("UTF-8"));
        } catch (IOException e) {
            DialogLog.print("Address asset " + path + " unreadable: " + e);
            data = new ArrayList<>();
        }
        final List<ProvinceEntity> result = data;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onAddressReceived(result);
            }
        });
    }
}
