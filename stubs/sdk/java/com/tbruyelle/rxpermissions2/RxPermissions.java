// Stand-in for RxPermissions (not on Maven Central): runtime permission requests as an RxJava 2 Observable, through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription emits one Permission per name: the ones already granted at once, the others
     * when the user has answered the system dialog; then completes. Subscribe on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> toAsk = new ArrayList<>();
                for (String name : permissions) {
                    // A permission that device policy has revoked goes to the system dialog here
                    // with the others, whereas RxPermissions emits it at once as denied, with no
                    // rationale and without asking.
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        toAsk.add(name);
                    }
                }
                if (toAsk.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                final String[] asked = toAsk.toArray(new String[0]);
                final RxPermissionsFragment fragment = fragment();
                fragment.request(asked, new RxPermissionsFragment.ResultListener() {
                    @Override
                    public void onResult(String[] names, int[] grantResults) {
                        // An interrupted request answers with empty arrays: each name counts as denied.
                        for (String name : asked) {
                            boolean granted = false;
                            for (int i = 0; i < names.length && i < grantResults.length; i++) {
                                if (name.equals(names[i])) {
                                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                                }
                            }
                            emitter.onNext(new Permission(name, granted,
                                    !granted && fragment.shouldShowRequestPermissionRationale(name)));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
