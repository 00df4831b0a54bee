// Stand-in for UpdateAppUtils 2.x (package update), which no registry serves: the in-app update.
// update() shows a dialog of the app's custom layout (ids tv_update_title, tv_update_content,
// btn_update_sure, btn_update_cancel) over the activity in front, or over the application when
// none is. "Update" downloads apkUrl on a background thread into the app's external files (or
// cache) directory, reporting to the download listener on the main thread, then asks the system to
// install the file through the FileProvider "<package>.fileprovider".
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context appContext;
    private static Activity frontActivity;

    private String apkUrl;
    private CharSequence updateTitle;
    private CharSequence updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private OnInitUiListener onInitUiListener;
    private UpdateDownloadListener downloadListener;

    private UpdateAppUtils() {
    }

    /** Gives the stand-in the application, whose activities it shows its dialog over. */
    public static void init(Context context) {
        // Once per application (a host that starts a new application, as each test does, gets it anew).
        if (appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        frontActivity = null;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                frontActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                frontActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (frontActivity == activity) {
                    frontActivity = null;
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.updateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener listener) {
        this.onInitUiListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /** Shows the update dialog for the values set so far. */
    public void update() {
        Context host = frontActivity != null ? frontActivity : appContext;
        final String url = apkUrl;
        // Only isForce is read from the UpdateConfig here. The library's other settings, such as
        // isShowNotification and apkSavePath, have no effect in this stub, so no download
        // notification appears and the file always goes to the directory chosen in download().
        final boolean force = updateConfig.isForce();
        final UpdateDownloadListener listener = downloadListener;

        // This stub always inflates the custom layout id, whatever UI type the UiConfig names, and
        // fails if that layout lacks any of the four expected ids. The library draws its built-in
        // layouts unless the type is custom.
        View view = LayoutInflater.from(host).inflate(uiConfig.getCustomLayoutId(), null);
        ((TextView) view.findViewById(id(host, "tv_update_title"))).setText(updateTitle);
        ((TextView) view.findViewById(id(host, "tv_update_content"))).setText(updateContent);
        final View sure = view.findViewById(id(host, "btn_update_sure"));
        View cancel = view.findViewById(id(host, "btn_update_cancel"));

        // The library shows its update screen in an activity of its own, while this stub puts a
        // plain Dialog over whichever activity last was created or resumed. With no such activity,
        // the Dialog is built on the application context, which Android refuses to show as a
        // window.
        final Dialog dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);

        if (force) {
            cancel.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure.setEnabled(false);
                download(url, new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onDownload(int progress) {
                        if (sure instanceof TextView) {
                            ((TextView) sure).setText("正在下载 " + progress + "%");
                        }
                        if (listener != null) {
                            listener.onDownload(progress);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (sure instanceof TextView) {
                            ((TextView) sure).setText("下载完成");
                        }
                        if (!force) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sure.setEnabled(true);
                        if (sure instanceof TextView) {
                            ((TextView) sure).setText("下载失败，点击重试");
                        }
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
            }
        });

        if (onInitUiListener != null) {
            onInitUiListener.onInitUpdateUi(view, updateConfig, uiConfig);
        }
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Downloads url on a background thread, reporting on the main thread, then starts the install. */
    private static void download(final String url, final UpdateDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(appContext.getCacheDir(), "update");
        }
        String name = Uri.parse(url).getLastPathSegment();
        final File apk = new File(dir, name != null && name.endsWith(".apk") ? name : "update.apk");
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code + " " + url);
                    }
                    long total = connection.getContentLengthLong();
                    File parent = apk.getParentFile();
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("无法创建目录: " + parent);
                    }
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int reported = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != reported) {
                                reported = progress;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownload(progress);
                                    }
                                });
                            }
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish();
                            install(apk);
                        }
                    });
                } catch (final IOException e) {
                    apk.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "update-download").start();
    }

    /** Asks the system's package installer to install the downloaded file. */
    private static void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        appContext.startActivity(intent);
    }
}
