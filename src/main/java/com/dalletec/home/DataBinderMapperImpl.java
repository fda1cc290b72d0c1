/*
 * Resolves data binding for the single layout item_last_posture. A view's layout id is mapped to
 * an internal code, the view's tag is checked, and an ItemLastPostureBinding is built; unknown
 * layouts return null. collectDependencies lists the other mappers to consult. getLayoutId goes
 * the other way, from a tag string to the layout resource id.
 */
package com.dalletec.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;
import databinding.ItemLastPostureBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ITEMLASTPOSTURE = 1;
    /**
     * Maps a layout resource id to an internal code. SparseIntArray.get returns 0 for a missing
     * key, which the lookups treat as an unknown layout.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.item_last_posture, LAYOUT_ITEMLASTPOSTURE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.dalletec.presentation.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int i2 = LAYOUT_IDS.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (i2 == LAYOUT_ITEMLASTPOSTURE) {
                // The tag must be exactly "layout/item_last_posture_0"; any other non-null tag
                // raises IllegalArgumentException rather than returning null.
                if ("layout/item_last_posture_0".equals(tag)) {
                    return new ItemLastPostureBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_last_posture is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        if (viewArr != null) {
            // Multi-view layouts are never bound here. A known layout whose first view lacks a tag
            // throws, and every other case, including a null or empty array, returns null.
            if (viewArr.length != 0 && LAYOUT_IDS.get(i) > 0 && viewArr[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        if (str == null || (num = LayoutTags.layoutByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    public static class LayoutTags {
        public static final HashMap<String, Integer> layoutByTag = new HashMap<>(1);

        static {
            layoutByTag.put("layout/item_last_posture_0", R.layout.item_last_posture);
        }
    }

    // The module's variables have no names here (no BR table is generated).
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
