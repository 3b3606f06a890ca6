/*
 * Forwards clicks from LocationPicker's lists and its confirm button back to the picker.
 */
package com.ixnodor.util;

import android.view.View;
import android.widget.AdapterView;

// Province and city clicks refill the levels below; confirm hands on the choice.
class RegionClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
    final LocationPicker picker;
    final int level;

    RegionClickListener(final LocationPicker picker, final int level) {
        this.picker = picker;
        this.level = level;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Refills every level below the clicked one. The null presets check the first entry of
        // each, so a province click also resets the city and area.
        this.picker.fill(this.level + 1, new String[3]);
    }

    @Override
    public void onClick(final View view) {
        this.picker.popup.dismiss();
        // The picker's listener must be set before confirm is pressed. The dialog is dismissed
        // first, then the three checked values are passed on, with "" for empty levels.
        this.picker.listener.onLocationSelected(this.picker.selected(0), this.picker.selected(1), this.picker.selected(2));
    }
}
