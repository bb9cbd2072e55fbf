/*
 * Connects SettingsFragment's six SuperTextView rows to views in a root by id in the constructor,
 * and unbind clears them again; each binding may be unbound only once.
 */
package com.dratetro.camerascan.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Every row is required: a missing id or a view that is not a SuperTextView makes the lookup
   * fail during construction, and the fields after it are left unset.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.menuVersion = Utils.findRequiredViewAsType(source, R.id.menu_version, "field 'menuVersion'", SuperTextView.class);
    target.menuCommon = Utils.findRequiredViewAsType(source, R.id.menu_common, "field 'menuCommon'", SuperTextView.class);
    target.menuPrivacy = Utils.findRequiredViewAsType(source, R.id.menu_privacy, "field 'menuPrivacy'", SuperTextView.class);
    target.menuRecommend = Utils.findRequiredViewAsType(source, R.id.menu_recommend, "field 'menuRecommend'", SuperTextView.class);
    target.menuCheckUpdate = Utils.findRequiredViewAsType(source, R.id.menu_checkUpdate, "field 'menuCheckUpdate'", SuperTextView.class);
    target.menuLogout = Utils.findRequiredViewAsType(source, R.id.menu_logout, "field 'menuLogout'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a double unbind: target is set to null first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's row fields are null and must not be used until they are bound
    // again.
    target.menuVersion = null;
    target.menuCommon = null;
    target.menuPrivacy = null;
    target.menuRecommend = null;
    target.menuCheckUpdate = null;
    target.menuLogout = null;
  }
}
