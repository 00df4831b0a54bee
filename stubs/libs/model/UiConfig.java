// Stand-in for UpdateAppUtils 2.x (package model), which no registry serves: how the update dialog
// looks. The stand-in has no built-in layouts, so it always shows the custom layout.
package model;

public class UiConfig {

    private String uiType = "CUSTOM";
    private Integer customLayoutId;

    /** "CUSTOM" is the only type the stand-in shows. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }
}
