package de

/** The consent screens' view animator, under the name that the fragment factory makes it by. */
internal typealias DeviceInfoProvider = consent.animation.ConsentViewAnimator
