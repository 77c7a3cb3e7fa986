/*
 * Event subscriber that, whenever triggered, hands its stored fragment and a null second argument
 * to the fragment class's static U method.
 */
package app.contentcards;

import com.braze.events.IEventSubscriber;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class ContentCardsEventSubscriber implements IEventSubscriber {
    public final ContentCardsFragment fragment;

    public ContentCardsEventSubscriber(ContentCardsFragment contentCardsFragment) {
        this.fragment = contentCardsFragment;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        ContentCardsFragment contentCardsFragment = this.fragment;
        // The event object passed to trigger is never used.
        ContentCardsFragment.U(contentCardsFragment, null);
    }
}
