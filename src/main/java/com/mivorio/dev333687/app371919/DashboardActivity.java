/*
 * Builds the dashboard ListView in code, fed by a DashboardAdapter that gets this activity as its
 * context. A tapped row starts the screen whose class name sits at that row's index in the
 * activity_000_classes array. Configuration changes are passed to the adapter through
 * updateResources. onDestroy has the adapter recycle before the activity finishes tearing down.
 */
package com.mivorio.dev333687.app371919;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher screen: one row a screen of the app, opened by tapping the row.
 */
public class DashboardActivity extends Activity implements ClassNamesProvider, AdapterView.OnItemClickListener {
    private DashboardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DashboardAdapter(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The row's screen is looked up by name. If the class is not found, the tap does nothing.
            startActivity(new Intent(this, Class.forName(getClassNamesArray(this)[position])));
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adapter.updateResources(this);
    }

    @Override
    protected void onDestroy() {
        adapter.recycle();
        super.onDestroy();
    }
}
