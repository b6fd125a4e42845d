package data.stream

import io.reactivex.Observable

interface StreamProvider {

    /**
     * Returns the stream that implementations expose as their source.
     */
    fun getSource(): Observable<String>
}
