/*
 * Fills a grid with cells from two parallel arrays, one label and one image resource per position.
 * The item count comes from the label array, and each getView call inflates a fresh cell and sets
 * both values for that position.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomGridViewActivity extends BaseAdapter {
    private Context mContext;
    /**
     * Label array; its length sets the item count, so the image array must be at least as long.
     */
    private final String[] gridViewString;
    private final int[] gridViewImageId;

    public CustomGridViewActivity(Context context, String[] gridViewString, int[] gridViewImageId) {
        mContext = context;
        this.gridViewImageId = gridViewImageId;
        this.gridViewString = gridViewString;
    }

    @Override
    public int getCount() {
        return gridViewString.length;
    }

    /**
     * Items are not exposed: getItem returns null and getItemId returns 0 for every position, so
     * callers must work from the position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and convertView is never reused.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            View gridViewAndroid;

            gridViewAndroid = layoutInflater.inflate(R.layout.gridview_layout_home, null);
            TextView androidTextView = gridViewAndroid.findViewById(R.id.android_gridview_text);
            ImageView androidImageView = gridViewAndroid.findViewById(R.id.android_gridview_image);
            androidTextView.setText(gridViewString[position]);
            androidImageView.setImageResource(gridViewImageId[position]);


            return gridViewAndroid;
        } catch (Exception ex) {
            Log.d("e", ex.toString());
            throw new RuntimeException("Failed to build grid cell at position " + position, ex);
        }
    }

}
