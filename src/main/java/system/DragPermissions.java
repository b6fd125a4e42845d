/*
 * Forwards a drop event to the activity to request drag-and-drop access to its content.
 */
package system;

import android.app.Activity;
import android.view.DragEvent;

public final class DragPermissions {
	public static void requestDragPermissions(Activity activity, DragEvent dragEvent) {
		activity.requestDragAndDropPermissions(dragEvent);
	}
}
