/*
 * The launcher an activity keeps for its screen-to-screen transitions (createTransitionLauncher).
 */
package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

typealias TransitionLauncher = ActivityResultLauncher<Intent>
