/*
 * Ad type holding a RecyclerView and an adapter that reports zero items; init and destroy do
 * nothing.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerAd extends AdConfig2.InterestSpec {

    private RecyclerView recyclerView;
    /**
     * Because getItemCount returns 0, RecyclerView never asks this adapter to create or bind
     * holders; if it did, passing a null view would make the ViewHolder constructor throw
     * IllegalArgumentException.
     */
    private RecyclerView.Adapter<RecyclerHolder> adapter = new RecyclerView.Adapter<RecyclerHolder>(){
        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerHolder(null);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }
    };

    public RecyclerAd(Context context) {
        super(context);
    }

    @Override
    public void init(Activity act) {
    }

    @Override
    public void destroy() {
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing RecyclerAd.
     */
    private class RecyclerHolder extends RecyclerView.ViewHolder {
        public RecyclerHolder(View v) {
            super(v);
        }
    }

}
