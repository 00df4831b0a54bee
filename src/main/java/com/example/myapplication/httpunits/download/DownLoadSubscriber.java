/*
 * Adapts an RxJava observer to a ProgressCallBack by forwarding each stream event (subscription
 * start, every item, error, completion) to the matching callback method. When the callback is
 * null, every event is silently dropped.
 */
package com.example.myapplication.httpunits.download;

import io.reactivex.observers.DisposableObserver;

// 进行了一个链接，创建subscriber,用来处理消息, 我们自己定义

public class DownLoadSubscriber<T> extends DisposableObserver<T> {

    //结果回调
    private ProgressCallBack fileCallBack;

    public DownLoadSubscriber(ProgressCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (fileCallBack != null) {
            fileCallBack.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (fileCallBack != null) {
            fileCallBack.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fileCallBack != null) {
            fileCallBack.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (fileCallBack != null) {
            // This runs once per emitted item, so a stream emitting several items calls onSuccess
            // several times.
            fileCallBack.onSuccess(t);
        }
    }

}
