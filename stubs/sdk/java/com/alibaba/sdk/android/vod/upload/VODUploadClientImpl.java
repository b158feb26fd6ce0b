// Stand-in for the Aliyun VOD upload SDK (Aliyun's own repository, not on Maven Central): PUTs each queued file to its upload address with an upload-auth header.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Files are uploaded one after another, in the order added, on one background thread that all
 * clients share, and every callback runs on that thread. An address that refuses the auth (HTTP 403) pauses its file and
 * reports onUploadTokenExpired; resumeWithAuth retries it once with the new auth.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final int READY = 0;
    private static final int UPLOADING = 1;
    private static final int PAUSED = 2;
    private static final int DONE = 3;

    /** One upload thread for every client. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "VODUpload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<Job> jobs = new ArrayList<>();
    private VODUploadCallback callback = new VODUploadCallback() {
    };

    private static class Job {
        final UploadFileInfo info;
        int state = READY;
        boolean started;
        boolean resumed;
        String auth;
        String address;

        Job(UploadFileInfo info) {
            this.info = info;
        }
    }

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void addFile(String filePath, VodInfo vodInfo) {
        jobs.add(new Job(new UploadFileInfo(filePath)));
    }

    @Override
    public synchronized void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        for (Job job : jobs) {
            if (job.info == info) {
                job.auth = uploadAuth;
                job.address = uploadAddress;
            }
        }
    }

    /**
     * Uploads every file added and not yet uploaded.
     */
    @Override
    public void start() {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                uploadQueue();
            }
        });
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        synchronized (this) {
            for (Job job : jobs) {
                if (job.state == PAUSED) {
                    job.auth = uploadAuth;
                    job.resumed = true;
                    job.state = READY;
                }
            }
        }
        start();
    }

    private void uploadQueue() {
        Job job;
        while ((job = next()) != null) {
            upload(job);
        }
    }

    private synchronized Job next() {
        for (Job job : jobs) {
            if (job.state == READY) {
                job.state = UPLOADING;
                return job;
            }
        }
        return null;
    }

    private void upload(final Job job) {
        if (!job.started) {
            job.started = true;
            callback.onUploadStarted(job.info);
        }
        String auth;
        String address;
        synchronized (this) {
            auth = job.auth;
            address = job.address;
        }
        final File file = new File(job.info.getFilePath());
        if (!file.isFile()) {
            fail(job, "FileNotExist", "no file at " + job.info.getFilePath());
            return;
        }
        if (TextUtils.isEmpty(address)) {
            fail(job, "InvalidArgument", "no upload address for " + job.info.getFilePath());
            return;
        }
        Request request;
        try {
            // This stub sends the file as one HTTP PUT, using the upload address as the URL and
            // the auth as an upload-auth header; Aliyun's client instead treats the address and
            // auth as an encoded OSS target and credentials and uploads through OSS.
            request = new Request.Builder().url(address)
                    .header("upload-auth", auth == null ? "" : auth)
                    .put(new FileBody(file, job.info))
                    .build();
        } catch (IllegalArgumentException e) {
            fail(job, "InvalidArgument", e.getMessage());
            return;
        }
        try (Response response = HTTP.newCall(request).execute()) {
            if (response.isSuccessful()) {
                setState(job, DONE);
                callback.onUploadSucceed(job.info, new VodUploadResult());
            } else if (response.code() == 403 && !job.resumed) {
                setState(job, PAUSED);
                callback.onUploadTokenExpired();
            } else {
                fail(job, String.valueOf(response.code()), response.message());
            }
        } catch (IOException e) {
            fail(job, "UploadError", e.getMessage());
        }
    }

    private synchronized void setState(Job job, int state) {
        job.state = state;
    }

    private void fail(Job job, String code, String message) {
        setState(job, DONE);
        callback.onUploadFailed(job.info, code, message);
    }

    /**
     * The file's bytes, reporting upload progress as they are written.
     */
    private class FileBody extends RequestBody {
        private final File file;
        private final UploadFileInfo info;

        FileBody(File file, UploadFileInfo info) {
            this.file = file;
            this.info = info;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    written += n;
                    callback.onUploadProgress(info, written, total);
                }
            }
        }
    }
}
