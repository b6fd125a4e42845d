/*
 * Holds a saved-state type that carries the current page number through a Parcel after the base
 * view state.
 */
package com.lorrafen.ixnerio.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class IxneRioView {

    class IxneRioState : View.BaseSavedState {

        var currentPage: Int = 0

        /**
         * The page is read only after super has read its part, matching the order writeToParcel
         * writes them in.
         */
        constructor(source: Parcel) : super(source) {
            currentPage = source.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(currentPage)
        }

        /**
         * Naming the companion CREATOR exposes the static field that Parcelable needs to rebuild
         * saved states.
         */
        companion object CREATOR : Parcelable.Creator<IxneRioState> {
            override fun createFromParcel(parcel: Parcel): IxneRioState {
                return IxneRioState(parcel)
            }

            override fun newArray(size: Int): Array<IxneRioState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
