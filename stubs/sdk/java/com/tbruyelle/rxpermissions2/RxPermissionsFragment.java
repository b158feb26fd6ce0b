// Stand-in for RxPermissions (not on Maven Central): the headless fragment that asks the framework for permissions.
package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<ResultListener> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    interface ResultListener {
        void onResult(String[] names, int[] grantResults);
    }

    void request(String[] names, ResultListener listener) {
        // Each call gets its own request code and listener, unlike RxPermissions, whose fragment
        // uses one fixed code for every request.
        int requestCode = nextRequestCode++;
        pending.put(requestCode, listener);
        requestPermissions(names, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultListener listener = pending.get(requestCode);
        if (listener != null) {
            pending.remove(requestCode);
            listener.onResult(permissions, grantResults);
        }
    }
}
