// Stand-in for the RongCloud IM SDK: the callbacks of a message send.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMediaMessageCallback {
        /** The message is queued for sending. */
        void onAttached(Message message);

        /** Upload progress in percent (image messages). */
        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onCanceled(Message message);
    }
}
