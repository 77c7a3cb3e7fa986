/* Stand-in for the commercial photo and video editor SDK (not served by any registry): the base of its activity-result contracts. */
package contract

import androidx.activity.result.contract.ActivityResultContract

abstract class EditorContract<I, O> : ActivityResultContract<I, O>()
