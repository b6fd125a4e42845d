package activity.tracking;

/**
 * Marker interface.
 */
public interface ScreenEventMarker {
}
