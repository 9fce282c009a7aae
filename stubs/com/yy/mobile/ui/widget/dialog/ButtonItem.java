// Stand-in for the host's popup-menu item: a text and what a click on it does.
package com.yy.mobile.ui.widget.dialog;

public class ButtonItem {
    public interface OnClickListener {
        void onClick();
    }

    public final String text;
    public final OnClickListener listener;

    public ButtonItem(String text, OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
