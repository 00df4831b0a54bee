// Stand-in for the Tencent COS Android SDK's COSXMLUploadTask (com.tencent.cos.xml.transfer), which
// no registry serves: one upload, sent as a single HTTP PUT of the file to the object's address
// with the credentials' Authorization header. Progress, state and the result are reported on the
// upload's background thread. A result that is ready before its listener is set is handed over as
// soon as the listener arrives.
package com.tencent.cos.xml.transfer;

import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one file as a single HTTP PUT carrying a ready-made Authorization string, and reports
 * progress, state and the result on its own thread. Unlike the SDK's task, this stub never splits
 * a large file into a multipart upload, never signs requests itself, and has no pause, resume or
 * cancel.
 */
public class COSXMLUploadTask {

    /** errorCode of a CosXmlClientException for a file or network failure. */
    private static final int IO_ERROR = 10004;

    private final String url;
    private final String authorization;
    private final String srcPath;
    private final boolean debuggable;
    private final CosXmlRequest request = new CosXmlRequest() {
    };

    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private CosXmlResultListener resultListener;
    private boolean done;
    private boolean delivered;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(String url, String authorization, String srcPath, boolean debuggable) {
        this.url = url;
        this.authorization = authorization;
        this.srcPath = srcPath;
        this.debuggable = debuggable;
    }

    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                transfer();
            }
        }, "cos-upload").start();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean ready;
        synchronized (this) {
            resultListener = listener;
            ready = done;
        }
        if (ready) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            }, "cos-upload").start();
        }
    }

    private void transfer() {
        state(TransferState.IN_PROGRESS);
        File file = new File(srcPath);
        HttpURLConnection connection = null;
        try {
            long total = file.length();
            if (debuggable) {
                Log.d("cos", "PUT " + url + " (" + total + " bytes)");
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Not streamed: a buffered PUT is sent again when a kept-alive connection turns out closed.
            connection.setRequestProperty("Authorization", authorization);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(sent, total);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                COSXMLUploadTaskResult uploaded = new COSXMLUploadTaskResult();
                uploaded.accessUrl = url;
                finish(uploaded, null, null);
            } else {
                String requestId = connection.getHeaderField("x-cos-request-id");
                String body = readBody(connection.getErrorStream());
                finish(null, null, new CosXmlServiceException("HTTP " + code + " " + body,
                        requestId != null ? requestId : ""));
            }
        } catch (IOException e) {
            finish(null, new CosXmlClientException(IO_ERROR, e.toString(), e), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        }
    }

    private void finish(CosXmlResult result, CosXmlClientException clientException,
                        CosXmlServiceException serviceException) {
        synchronized (this) {
            this.result = result;
            this.clientException = clientException;
            this.serviceException = serviceException;
            done = true;
        }
        state(result != null ? TransferState.COMPLETED : TransferState.FAILED);
        deliver();
    }

    private void deliver() {
        CosXmlResultListener listener;
        synchronized (this) {
            if (!done || delivered || resultListener == null) {
                return;
            }
            delivered = true;
            listener = resultListener;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    private void state(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /** The result of a finished upload; accessUrl is the object's address. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
