/*
 * Rebinds a chart card whenever its spinner selection changes. The selected position is used as an
 * index into the owning section's categories.
 */
package com.dalletec.presentation.custom.item;

import android.view.View;
import android.widget.AdapterView;

import app.binding.ChartCardBinding;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ChartSectionItem owner;
    public final ChartCardBinding item;

    public SpinnerItemSelectedListener(ChartSectionItem chartSectionItem, ChartCardBinding chartCardBinding) {
        this.owner = chartSectionItem;
        this.item = chartCardBinding;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Spinner positions must line up with the order of the category list; for example,
        // position 2 binds the third category.
        this.owner.bindChart(this.item, this.owner.getSection().getCategories().get(i));
    }

    /**
     * With no selection, the chart keeps whatever was last bound.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
