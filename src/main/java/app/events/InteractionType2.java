/*
 * Interaction types whose toString returns their label, so INVITATION_ACCEPTED prints as
 * "invitationAccept".
 */
package app.events;

public enum InteractionType2 {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public String label;

    InteractionType2(String label){
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
