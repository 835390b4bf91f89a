/*
 * Each tab pairs a tab-graph route with two drawables and a label string. The color field holds a
 * drawable resource for the selected state, not a colour value.
 */
package app.ellerix.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.navigation.ControllerDestination
import app.navigation.MainDestination
import app.navigation.SecondaryDestination
import com.melnelia.ellerix.R

/** The home tabs: their route, icon (normal and selected) and label. */
enum class BottomNavTab(
    val route: String,
    @DrawableRes val icon: Int,
    @DrawableRes val color: Int,
    @StringRes val labelRes: Int,
) {
    /**
     * Library's route is the same string as NavRoutes.Home.
     */
    Library(MainDestination.route, R.drawable.tab_icon_library_def, R.drawable.tab_icon_library_selected, R.string.library),
    Daily(SecondaryDestination.route, R.drawable.tab_icon_daily_def, R.drawable.tab_icon_daily_selected, R.string.daily),
    MyGallery(ControllerDestination.route, R.drawable.tab_icon_my_gallery_def, R.drawable.tab_icon_my_gallery_selected, R.string.my_gallery),
}
