/*
 * Callback that receives a list of strings once they are ready.
 */
package activity.tracking;

import java.util.List;

public interface StringListListener {
    void onStringsReady(List<String> stringList);
}
