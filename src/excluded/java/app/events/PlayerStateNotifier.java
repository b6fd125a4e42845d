/*
 * Publishes player state changes as a playerStateChange media event on the player's channel
 * target.
 */
package app.events;

import org.json.JSONObject;

import activity.tracking.TrackingGuard;

import media.Player;

import util.JsonUtils;

public final class PlayerStateNotifier {
    public final Player player;

    public final void reportPlayerState(CampaignMatchTask state){
        TrackingGuard.requireActive(player);
        // The payload is a single-key object of the form {"state": state}.
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "state", state);
        androidx.activity.l_2.c(player.channel.getTarget(),"publishMediaEvent", "playerStateChange", object);
    }

    public PlayerStateNotifier(Player player){
        this.player = player;
    }
}
