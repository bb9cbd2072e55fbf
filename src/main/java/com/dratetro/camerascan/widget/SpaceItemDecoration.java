/*
 * Gives every item the same offset on all four sides, so two neighbours are separated by twice
 * half the value. Integer division drops an odd pixel: leftRight 15 gives 7 per side and a
 * 14-pixel gap.
 */
package com.dratetro.camerascan.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：左右各留 leftRight/2，上下各留 topBottom/2
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeftRight;
    private final int mTopBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        mLeftRight = leftRight;
        mTopBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = mLeftRight / 2;
        outRect.right = mLeftRight / 2;
        outRect.top = mTopBottom / 2;
        outRect.bottom = mTopBottom / 2;
    }
}
