/*
 * Holds an unassigned Context field and a showHTML method whose body is empty.
 */
package com.welvalia.group.ga.mobile.fap.common;

import android.content.Context;

public class GAJSPointCut {

    Context context;
    public void showHTML(String html) {
    }

}
