// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library, not served): the interface that the
// generated view-binding classes implement, giving the root view of the bound layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
