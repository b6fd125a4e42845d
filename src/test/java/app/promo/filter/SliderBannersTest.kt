/*
 * Checks the filters and modifiers applied to promo banners, under Robolectric so that a package
 * manager, intent resolution and an image loader exist. accept is checked with three filters added
 * at once, covering banner type, whether the promoted app is installed, and whether the action
 * link opens; each rejected banner below trips one of them. Modifiers return the banner, possibly
 * changed: the free-pack date modifier fills only an empty subtitle, and the image cache modifier
 * blanks the id of a banner whose image it cannot load.
 */
package app.promo.filter

import android.content.pm.PackageInfo
import banner.FreePackDateModifier
import banner.ImageCacheModifier
import ixnerio.ImageLoaderSetup
import model.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SliderBannersTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onlyBannersOfKnownTypesForAppsNotInstalledWithLinksThatOpenPass() {
        // Registers a fake installed package, so that a banner promoting it can be rejected by the
        // visibility filter.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.lorrafen.installed" })
        val filters = CompositeBannerFilter().apply {
            filters += KnownPromoTypeFilter()
            filters += DeeplinkFilter(app)
            filters += BannerVisibilityFilter(app)
        }

        assertTrue(filters.accept(banner("cross-promo", "com.lorrafen.other", "https://promo.example/x")))
        assertTrue(filters.accept(banner("feature", "", "https://promo.example/x")))
        // A type the known-type filter does not list is rejected.
        assertFalse(filters.accept(banner("mystery", "", "https://promo.example/x")))
        assertFalse(filters.accept(banner("cross-promo", "com.lorrafen.installed", "https://promo.example/x")))
        // This type is rejected even with no package and an action link that opens.
        assertFalse(filters.accept(banner("pre-order", "", "https://promo.example/x")))
        // No activity handles this scheme, so the deeplink filter rejects the banner.
        assertFalse(filters.accept(banner("feature", "", "nothing-opens-this://x")))
    }

    @Test
    fun freePacksGetTheDateAndBannersWithoutAnImageAreEmptied() {
        val date = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 7) }
        assertEquals("07 March", FreePackDateModifier(date).apply(banner("free-pack", "", "")).subtitle)
        // A subtitle that is already set is kept; only an empty one gets the formatted date.
        assertEquals("kept", FreePackDateModifier(date).apply(banner("free-pack", "", "").apply { subtitle = "kept" }).subtitle)

        val images = ImageCacheModifier(ImageLoaderSetup(app))
        assertEquals("image://local", images.apply(banner("feature", "", "").apply { imageUrl = "image://local" }).imageUrl)
        // An image the loader cannot fetch, whether by an unhandled scheme or a missing file,
        // makes the modifier blank the banner's id.
        assertEquals("", images.apply(banner("feature", "", "").apply { imageUrl = "ftp://promo.example/x.png" }).id)
        assertEquals("", images.apply(banner("feature", "", "").apply { imageUrl = "file:///no/such/file.png" }).id)
    }

    /**
     * Only type, action and package vary; the other constructor arguments are fixed placeholders.
     */
    private fun banner(type: String, pkg: String, action: String) =
        Banner("id", type, "", "", "", "t", "", action, pkg, "", 0, "", "", "", "")
}
