/*
 * Loads space-separated region lines, shows three single-choice lists in a popup and narrows each
 * lower list to the entries under the item checked above it. show fills all levels from the user's
 * current location. RegionClickListener refills the lower levels when an item is clicked and, on
 * confirm, hands the three checked values to the listener.
 */
package com.ixnodor.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnodor.R;
import com.ixnodor.data.model.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

// A bottom popup with province, city and area lists, from res/raw/regions.txt.
public class LocationPicker {
    /**
     * Index 0 is the province list, 1 the city list and 2 the area list. fill and selected index
     * into this array by level.
     */
    final ListView[] lists = new ListView[3];
    /**
     * One split line per region, such as ["广东", "广州", "天河区"]. A line with fewer words has no lower
     * levels.
     */
    final List<String[]> regions = new ArrayList<>();
    PopupWindow popup;
    OnLocationSelectedListener listener;

    public interface OnLocationSelectedListener {
        void onLocationSelected(String province, String city, String area);
    }

    public void setOnLocationSelectedListener(final OnLocationSelectedListener listener) {
        this.listener = listener;
    }

    public void show(final Activity activity, final View parent, final UserBean userBean) {
        // Each line is trimmed and split on single spaces.
        final Scanner scanner = new Scanner(activity.getResources().openRawResource(R.raw.regions), "UTF-8");
        while (scanner.hasNextLine()) {
            this.regions.add(scanner.nextLine().trim().split(" "));
        }
        final View view = LayoutInflater.from(activity).inflate(R.layout.location_picker, null);
        this.lists[0] = view.findViewById(R.id.province_list);
        this.lists[1] = view.findViewById(R.id.city_list);
        this.lists[2] = view.findViewById(R.id.area_list);
        this.lists[0].setOnItemClickListener(new RegionClickListener(this, 0));
        this.lists[1].setOnItemClickListener(new RegionClickListener(this, 1));
        // Level 3 marks the confirm button. That listener only uses its onClick path, which
        // ignores the level.
        view.findViewById(R.id.confirm_button).setOnClickListener(new RegionClickListener(this, 3));
        // Passes the user's saved province, city and area so the lists open with those entries
        // checked.
        this.fill(0, new String[] {userBean.province, userBean.city, userBean.area});
        // The last argument makes the popup focusable. It is anchored to the bottom of the parent
        // at full width.
        this.popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    // Refills the lists from the given level down, checking the preset entries.
    void fill(final int level, final String[] preset) {
        // Levels are filled top-down because level i filters by selected(0) and selected(1). Those
        // read lists refilled earlier in this loop, or left as they were when level > 0.
        for (int i = level; i < 3; ++i) {
            final List<String> entries = new ArrayList<>();
            for (final String[] region : this.regions) {
                // Keeps rows long enough to have an entry at level i, under the checked province
                // (i >= 1) and city (i == 2). Duplicate entries are skipped. For example, with 北京
                // checked, the line "北京 朝阳区" adds 朝阳区 at level 1 but has nothing for level 2.
                if (region.length > i && (i == 0 || region[0].equals(this.selected(0))) && (i < 2 || region[1].equals(this.selected(1))) && !entries.contains(region[i])) {
                    entries.add(region[i]);
                }
            }
            this.lists[i].setAdapter(new ArrayAdapter<>(this.lists[i].getContext(), android.R.layout.simple_list_item_single_choice, entries));
            // indexOf returns -1 for a missing or null preset, which max turns into 0. The first
            // entry is checked, so any non-empty list always has a checked item.
            this.lists[i].setItemChecked(Math.max(entries.indexOf(preset[i]), 0), true);
        }
    }

    /**
     * Returns the checked entry at a level, or "" when the list is empty. With 国外 as the province,
     * for example, the city and area both come back as "".
     */
    String selected(final int level) {
        final ListView list = this.lists[level];
        return list.getCount() == 0 ? "" : (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }
}
