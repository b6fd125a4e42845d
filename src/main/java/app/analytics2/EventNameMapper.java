/*
 * Turns an event name and its optional parameter bundle into a name, any of which may be null.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface EventNameMapper {
   @Nullable
   String mapEventName(@Nullable String eventName, @Nullable Bundle params);
}
