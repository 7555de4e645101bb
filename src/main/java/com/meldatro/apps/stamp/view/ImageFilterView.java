/*
 * Inflates the filter panel's layout into itself, fills the adapter with the filter list once at
 * construction and wires the seek bar. Data flows two ways: setFilterProgress pushes an intensity
 * from the screen onto the bar, and a drag by the user goes to the enclosing ImageFilterFragment
 * through updateIntensity. The fromUser check keeps the two paths apart, so the value shown never
 * comes straight back to the fragment.
 */
package com.meldatro.apps.stamp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.manager.ImageFilterManager;
import com.meldatro.apps.stamp.ui.main.filter.ImageFilterFragment;

import app.databinding.ImageFilterBaseBinding;
import app.filter.FilterAdapter;

/**
 * The filter panel of the filter screen: the horizontal list of the filters in raw/image_filter and
 * a seek bar for the intensity (progress 0..100 = intensity 0..1). A tapped row applies its filter
 * itself (ImageFilterViewHolder); a seek bar move by the user sets the screen's intensity.
 */
public final class ImageFilterView extends RelativeLayout {
    private ImageFilterBaseBinding binding;
    private FilterAdapter recyclerAdapter;

    public ImageFilterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public final ImageFilterBaseBinding getBinding() {
        return this.binding;
    }

    public final FilterAdapter getRecyclerAdapter() {
        return this.recyclerAdapter;
    }

    private void initView(Context context) {
        // Attaching to this makes the layout the panel's own child; binding is set before anything
        // else reads it, so getBinding returns it once construction has finished.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_image_filter, this, true);
        this.binding.setVariable(5, this);
        this.binding.executePendingBindings();

        this.recyclerAdapter = new FilterAdapter("edit");
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.binding.recyclerView.setAdapter(this.recyclerAdapter);
        // The list is filled into the adapter's own item list and not through the adapter, so
        // notifyDataSetChanged is needed before any rows appear.
        ImageFilterManager.INSTANCE.fillImageFilterList(this.recyclerAdapter.getItems(), ImageFilterManager.INSTANCE.getImageFilterList(context));
        this.recyclerAdapter.notifyDataSetChanged();

        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setFilterProgress moves the bar with fromUser false, so an intensity the screen
                // shows is not sent back to it.
                if (fromUser) {
                    // The panel must sit inside an ImageFilterFragment; findFragment throws when
                    // the view has no hosting fragment.
                    ImageFilterFragment fragment = FragmentManager.findFragment(ImageFilterView.this);
                    // Progress 37 becomes intensity 0.37.
                    fragment.updateIntensity(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Shows an intensity (0..1) on the seek bar. */
    public final void setFilterProgress(float intensity) {
        // Rounds to the nearest step: 0.375 gives 37.5, which shows as 38.
        this.binding.seekBar.setProgress(Math.round(intensity * 100));
    }
}
