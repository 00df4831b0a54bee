package com.example.myapplication.httpunits.download;

/**
 * What DownLoadSubscriber reports for a download stream.
 */
public interface ProgressCallBack<T> {

    void onStart();

    void onCompleted();

    void onError(Throwable e);

    void onSuccess(T t);
}
