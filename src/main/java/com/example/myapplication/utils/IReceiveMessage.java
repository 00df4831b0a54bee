package com.example.myapplication.utils;

/**
 * Events of the order socket. They arrive on the socket's thread, not on the main thread.
 */
public interface IReceiveMessage {

    void onConnectSuccess();

    void onConnectFailed();

    void onClose();

    void onMessage(String text);
}
