/*
 * Shows scan history records in a list: each row loads the record's imgPath into a zoomable
 * PhotoView through Glide and shows the result name and scan time. loadImage needs the context
 * field, which only the three-argument constructor sets, so rows can show images only when that
 * constructor is used.
 */
package com.dratetro.camerascan.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.ScanHistroyModel;

import java.util.Collection;

import uk.co.senab.photoview.PhotoView;

public class ScanHistoryListAdapter extends SmartRecyclerAdapter<ScanHistroyModel> {
    Context context;
    Handler handler;

    public ScanHistoryListAdapter() {
        super(R.layout.item_scan_result_history);

    }

    /**
     * Stores the context for Glide and hands the initial records and the row layout to the base
     * adapter.
     */
    public ScanHistoryListAdapter(Collection<ScanHistroyModel> data, Context context, Handler handler) {
        super(data, R.layout.item_scan_result_history);
        this.context = context;
        this.handler = handler;
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder smartViewHolder, ScanHistroyModel scan, int position) {
        PhotoView photoView = (PhotoView) smartViewHolder.findView(R.id.imgPath);
        TextView txt_scanName = (TextView) smartViewHolder.findView(R.id.txt_scanName);
        TextView txt_scanTime = (TextView) smartViewHolder.findView(R.id.txt_scanTime);
        loadImage(scan.imgPath, photoView);
        txt_scanName.setText(scan.resultName);
        txt_scanTime.setText(scan.scanTime);
    }


    private void loadImage(String filepath, PhotoView photoView) {
        // Glide loads the image in the background and fills the view when done; filepath is passed
        // to it unchanged.
        Glide.with(context).load(filepath).into(photoView);
    }
}
