/*
 * Connects AboutFragment's three view fields to views inside a given root and clears them again.
 * The constructor looks up each view by id and type, and unbind sets the fields to null; unbind
 * may run only once per binding.
 */
package com.dratetro.camerascan.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Each lookup fails if the id is missing or the view has another type; the quoted text names the
   * field in that error.
   */
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionTextView'", TextView.class);
    target.mAboutGroupListView = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'mAboutGroupListView'", XUIGroupListView.class);
    target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'mCopyrightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws here, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTextView = null;
    target.mAboutGroupListView = null;
    target.mCopyrightTextView = null;
  }
}
