// Stand-in for UpdateAppUtils 2.x (package listener), which no registry serves: the download of the
// new package, reported on the main thread; progress is in percent.
package listener;

public interface UpdateDownloadListener {

    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
