/*
 * Binds CameraActivity's views. It finds each of the four control buttons by id, casts it into the
 * activity's field and wires a debouncing click listener that calls onViewClicked, then looks up
 * the camera view. The found button views are also kept in fields of this class so that unbind can
 * detach their listeners. unbind nulls the activity's fields and those views, and it may run only
 * once.
 */
package com.dratetro.camerascan.activity.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CameraActivity target;

  private View flashLightView;

  private View cameraCloseView;

  private View takePhotoView;

  private View pictureSelectView;

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_flash_light, "field 'ivFlashLight' and method 'onViewClicked'");
    target.ivFlashLight = Utils.castView(view, R.id.iv_flash_light, "field 'ivFlashLight'", XUIAlphaImageView.class);
    flashLightView = view;
    // The debouncing listener drops a click that arrives right after another click, so fast double
    // taps do not take two pictures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_close, "field 'ivCameraClose' and method 'onViewClicked'");
    target.ivCameraClose = Utils.castView(view, R.id.iv_camera_close, "field 'ivCameraClose'", XUIAlphaImageView.class);
    cameraCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", XUIAlphaImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture_select, "field 'ivPictureSelect' and method 'onViewClicked'");
    target.ivPictureSelect = Utils.castView(view, R.id.iv_picture_select, "field 'ivPictureSelect'", XUIAlphaImageView.class);
    pictureSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The camera view is bound as a field only; it gets no click listener, so unbind has no
    // listener to remove from it.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlashLight = null;
    target.ivCameraClose = null;
    target.ivTakePhoto = null;
    target.ivPictureSelect = null;
    target.mCameraView = null;

    // Removing the listeners stops the buttons from calling back into an activity that has already
    // been unbound.
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    cameraCloseView.setOnClickListener(null);
    cameraCloseView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pictureSelectView.setOnClickListener(null);
    pictureSelectView = null;
  }
}
