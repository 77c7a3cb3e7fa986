/* Stand-in for the editor SDK (see config/ConfigType.kt): its list item animator, RecyclerView's default one. */
package itemanimators

import androidx.recyclerview.widget.DefaultItemAnimator

class ListItemAnimator : DefaultItemAnimator()
