/*
 * Package-private class with no fields and only an empty constructor.
 */
package com.lorrafen.ixnerio.unity;

final class Constants {
    public Constants() {
    }
}
