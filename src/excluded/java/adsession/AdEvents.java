/*
 * Creates the single AdEvents object tied to a session and records it in that session's state, so
 * a second create call on the same session throws IllegalStateException.
 */
package adsession;

import util.Preconditions;

public final class AdEvents {
    public final AdSessionImpl session;

    public AdEvents(AdSessionImpl adSession) {
        this.session = adSession;
    }

    public static AdEvents create(AdSession2 adSession) {
        AdSessionImpl castSession = (AdSessionImpl) adSession;
        Preconditions.checkNotNull(adSession, "AdSession is null");
        if (castSession.state.adEvents != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        } else {
            Preconditions.checkSessionState(castSession);
            AdEvents adEvents = new AdEvents(castSession);
            // Storing the instance here is what makes a later create on this session fail.
            castSession.state.adEvents = adEvents;
            return adEvents;
        }
    }
}
