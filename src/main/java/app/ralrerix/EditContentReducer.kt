/*
 * A per-post transform that swaps in new content and a new id list through editRalreRixContent,
 * leaving the rest to that method.
 */
package app.ralrerix

import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain

class EditContentReducer(
    private val content: RalreRixContent,
    private val links: List<DomainLink>?
) : (RalreRixDomain) -> RalreRixDomain {

    override fun invoke(currentRalreRix: RalreRixDomain) =
        currentRalreRix.editRalreRixContent(
            content = content,
            links = links
        )

}
