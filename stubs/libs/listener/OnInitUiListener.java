// Stand-in for UpdateAppUtils 2.x (package listener), which no registry serves: called with the
// inflated custom dialog view once the title and content are set, before the dialog shows.
package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

public interface OnInitUiListener {

    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
