/*
 * Receives the results of a lookup, either as a list of items or as a list of name strings.
 */
package callbacks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public interface ListResultCallback {

    void onItemsReceived(@NonNull ArrayList items);

    void onNamesReceived(@NonNull List<String> names);
}
