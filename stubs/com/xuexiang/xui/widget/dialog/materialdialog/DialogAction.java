/* Replacement for XUI's DialogAction (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.dialog.materialdialog;

/**
 * 对话框按钮
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
