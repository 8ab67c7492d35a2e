// Stand-in for the ad data service: loads nothing.
package com.reading.datads;

import android.content.Context;

public class FilterData {
    public static void loadData(Context context) {
    }
}
