package com.music.singinglessons;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each lesson's title. A lesson whose listid is "1" in the "zzz" preferences was opened
 * before and is drawn in grey. A tap sends the handler what 2 for such a lesson, what 1 for a new
 * one, with arg1 = the row's index.
 */
public class RegionModelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RegionModel> list;
    private Handler handler;

    public RegionModelAdapter(Context context, ArrayList<RegionModel> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item, parent, false));
        final RegionModel model = list.get(position);
        SharedPreferences preferences = context.getSharedPreferences("zzz", Context.MODE_PRIVATE);
        model.setOpened("1".equals(preferences.getString(model.getListid(), null)));
        view.setText(model.getTitle());
        view.setTextColor(model.isOpened() ? Color.GRAY : Color.BLACK);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage(model.isOpened() ? 2 : 1);
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return view;
    }
}
