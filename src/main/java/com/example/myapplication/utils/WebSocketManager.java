package com.example.myapplication.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The order socket. init() opens it to the address LoginActivity saved under "WEBSOCKEt", with
 * the saved token, and reports its events to the IReceiveMessage. A socket stays in use until it
 * fails or closes, or until release() drops it, so init() opens at most one at a time.
 */
public class WebSocketManager {

    private static WebSocketManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket mWebSocket;
    private IReceiveMessage receiveMessage;
    private boolean isConnect;

    public static synchronized WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public synchronized void init(IReceiveMessage message) {
        receiveMessage = message;
        if (mWebSocket != null) {
            return;
        }
        String url = (String) SharedPreferencesUtils.getInstance().getData("WEBSOCKEt", "");
        if (TextUtils.isEmpty(url)) {
            Log.i("wtf", "no socket address saved");
            receiveMessage.onConnectFailed();
            return;
        }
        String token = (String) SharedPreferencesUtils.getInstance().getData("access_token", "");
        Request request = new Request.Builder()
                .url(url)
                .header("token", token)
                .build();
        mWebSocket = client.newWebSocket(request, new SocketListener());
    }

    /**
     * Returns false when no socket is open or OkHttp refuses the text.
     */
    public synchronized boolean sendMessage(String text) {
        if (mWebSocket == null || !isConnect) {
            return false;
        }
        return mWebSocket.send(text);
    }

    public synchronized void close() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
        }
        isConnect = false;
    }

    /**
     * Drops the socket and the listener, so the next init() opens a new socket.
     */
    public synchronized void release() {
        mWebSocket = null;
        receiveMessage = null;
        isConnect = false;
    }

    /**
     * The listener for an event of the socket, or null when the socket is no longer the current one
     * (its events are ignored). A socket that ended is dropped, so the next init() opens a new one.
     */
    private synchronized IReceiveMessage listenerFor(WebSocket webSocket, boolean opened, boolean ended) {
        if (webSocket != mWebSocket) {
            return null;
        }
        if (opened) {
            isConnect = true;
        }
        if (ended) {
            mWebSocket = null;
            isConnect = false;
        }
        return receiveMessage;
    }

    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            IReceiveMessage listener = listenerFor(webSocket, true, false);
            if (listener != null) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
            IReceiveMessage listener = listenerFor(webSocket, false, false);
            if (listener != null) {
                listener.onMessage(text);
            }
        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            // Answers the server's close frame.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            IReceiveMessage listener = listenerFor(webSocket, false, true);
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
            Log.i("wtf", t.toString());
            IReceiveMessage listener = listenerFor(webSocket, false, true);
            if (listener != null) {
                listener.onConnectFailed();
            }
        }
    }
}
