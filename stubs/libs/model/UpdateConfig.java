// Stand-in for UpdateAppUtils 2.x (package model), which no registry serves: how an update is
// offered. force hides the dialog's cancel button and keeps the dialog up. The Wi-Fi check, the
// notification icon and the package check are kept as set but not acted on by the stand-in (it
// shows no notification and the app holds no network-state permission).
package model;

public class UpdateConfig {

    private boolean checkWifi;
    private int notifyImgRes;
    private boolean force;
    private boolean needCheckMd5;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }
}
