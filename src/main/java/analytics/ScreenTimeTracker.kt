/*
 * Measures time spent on each onboarding step. startScreen saves the step's name and a start
 * timestamp, and reports a navigation event. endScreen reports the milliseconds since that
 * timestamp under the saved name, so each end call must follow its matching start call.
 */
package analytics

import android.os.SystemClock
import app.onboarding3.OnboardingStep
import app.onboarding3.screenName
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenTimeTracker  {
    private var screenName: String = ""
    private var screenStartTime: Long = 0

    fun startScreen(screenName: OnboardingStep) {
        this.screenName = screenName.screenName()
        // elapsedRealtime is monotonic, so the measured duration ignores wall-clock changes.
        screenStartTime = SystemClock.elapsedRealtime()

        val name = this.screenName
        CoroutineScope(Dispatchers.IO).launch {
            OnboardingWalkthroughEvent.trackNavigatedTo(name)
        }
    }

    fun endScreen() {
        val elapsedTime = SystemClock.elapsedRealtime() - screenStartTime
        val name = screenName
        CoroutineScope(Dispatchers.IO).launch {
            OnboardingWalkthroughEvent.trackTimeOnScreen("${name}_screen", elapsedTime)
        }
    }
}
