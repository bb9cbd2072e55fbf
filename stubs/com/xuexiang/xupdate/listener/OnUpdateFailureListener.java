/* Replacement for XUpdate's OnUpdateFailureListener (library not served): the interface as the library declares it. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * 更新出错的监听
 */
public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
