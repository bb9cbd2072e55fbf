/*
 * Rotates a list of views to follow how the device is held, using the accelerometer. The
 * constructor registers for accelerometer events at once. Each event turns the x and y gravity
 * parts into an angle, corrects it by the screen's current rotation, and truncates it to an int.
 * That int is mapped to a rotation in degrees, and the views are animated from the last applied
 * rotation to the new one. release() must be called to unregister the listener and drop the views.
 */
package com.dratetro.camerascan.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述：自定义传感器工具类
 */
public final class RotateSensorHelper implements SensorEventListener {

    /**
     * A weak reference does not keep the activity alive. It is read on each event to get the
     * display rotation.
     */
    private WeakReference<Activity> activityRef;

    private SensorManager sensorManager;

    /**
     * Last truncated orientation value that actually led to an animation; it starts at 0.
     */
    private int lastOrientation = 0;

    /**
     * Degrees the views were last animated to. It is the start value for the next animation.
     */
    private int currentRotation = 0;

    private List<View> targetViews;

    public RotateSensorHelper(Activity activity, List<View> views) {
        activityRef = new WeakReference<>(activity);
        targetViews = views;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        // x and y are the gravity components along the screen axes; cos is the cosine of the angle
        // between that vector and the y axis.
        float x = event.values[0];
        float y = event.values[1];
        double length = Math.sqrt(x * x + y * y);
        double cos = y / length;

        // Clamping keeps float rounding from pushing cos slightly outside [-1, 1], where Math.acos
        // would return NaN.
        if (cos > 1) {
            cos = 1;
        } else if (cos < -1) {
            cos = -1;
        }
        double rad = Math.acos(cos);
        // acos only gives 0..π, so a negative x mirrors the angle to 2π - rad to cover a full
        // turn. For example, x = -9.8 and y = 0 gives cos 0, rad π/2, and then 3π/2 ≈ 4.71.
        if (x < 0) {
            rad = Math.PI * 2 - rad;
        }
        if (activityRef.get() != null) {
            // Subtracts a quarter turn for each step of display rotation (0 to 3), so the angle is
            // relative to the current screen. The int cast truncates toward zero: 1.57 becomes 1,
            // and -0.5 becomes 0.
            rad -= activityRef.get().getWindowManager().getDefaultDisplay().getRotation() * (Math.PI / 2);
            applyOrientation((int) rad);
        }
    }

    private void applyOrientation(int orientation) {
        // After truncation the value lies between -4 and 6. Here 2 is folded into 1 and -1 into 4
        // before mapping. For example, x = 9.8 and y = 0 gives rad 1.57, then 1, then 90 degrees.
        if (orientation == 2) {
            orientation = 1;
        }
        if (orientation == -1) {
            orientation = 4;
        }
        // map the orientation value to a view rotation in degrees
        int rotation;
        // 1→90, 0→0, 3→180, 4→270; any other value, such as 5 or 6 near a full turn, maps to 0.
        switch (orientation) {
            case 1: {
                rotation = 90;
                break;
            }
            case 0:
                rotation = 0;
                break;
            case 3: {
                rotation = 180;
                break;
            }
            case 4: {
                rotation = 270;
                break;
            }
            default:
                rotation = 0;
                break;
        }
        // State changes only when rotateViews started animations. A rejected target leaves
        // lastOrientation alone, so the same value is tried again on later events.
        if (orientation != lastOrientation && rotateViews(rotation)) {
            currentRotation = rotation;
            lastOrientation = orientation;
        }
    }

    private boolean rotateViews(int rotation) {
        if (currentRotation == 270) {
            rotation = 360;
        }
        // Only targets of 0 or 90 that differ from the current rotation are animated. Targets of
        // 180 and 270 return false, so the views only switch between those two angles.
        if (rotation == 0 || rotation == 90) {
            if (currentRotation == rotation) {
                return false;
            }
        } else {
            return false;
        }
        for (int i = 0; i < targetViews.size(); i++) {
            View buttonView = targetViews.get(i);
            // Each view gets its own 300 ms animation of the "rotation" property, from the current
            // rotation to the target.
            animateRotation(buttonView, 300, currentRotation, rotation);
        }

        return true;
    }

    private void animateRotation(View view, long duration, int from, float to) {
        ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        buttonAnimator.setDuration(duration);
        buttonAnimator.start();
    }

    public void release() {
        // Unregisters first so no further events arrive after the references are cleared.
        // targetViews is the caller's own list object, so clear() empties the caller's list as
        // well.
        sensorManager.unregisterListener(this);
        activityRef = null;
        targetViews.clear();
        targetViews = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
