/*
 * Each getter returns a constant, so no field or argument can change what it reports.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit;

/**
 * 编辑资料界面各行的显示配置（本版本四行都显示）
 */
public class EditProfileUiTheme {
    public boolean getDescriptionVisible() {
        return true;
    }

    public boolean getHometownVisible() {
        return true;
    }

    public boolean getYyIdVisible() {
        return true;
    }

    public boolean getRoomIdVisible() {
        return true;
    }
}
