package deletion

import io.reactivex.Completable

/**
 * Deletes the user's data when the user asks for it (the privacy settings page): the game's handler
 * (ConsentPlugin.SubscribeOnDeleteUserData) completes once the game has deleted its data.
 */
interface DeleteUserDataHandler {
    fun deleteUserData(): Completable
}
