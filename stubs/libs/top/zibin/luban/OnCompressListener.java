// Stand-in for Luban 1.x (top.zibin.luban), which no registry serves: the callbacks of one
// compression, all on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
