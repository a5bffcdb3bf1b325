/*
 * Stand-in for androidx.viewbinding's ViewBinding (no registry here serves that library): the
 * type the app's view bindings implement, with the one member they have.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
