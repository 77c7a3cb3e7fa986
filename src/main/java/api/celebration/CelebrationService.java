/*
 * Declares the client calls for celebrations, thanks, paid-forwards, positive impacts and
 * profiles; no implementation is given here. Methods that take a Continuation return a plain
 * Object, while the rest return an ApiRequest. Paged fetches take a page and a limit plus a
 * NetworkPolicy, except fetchFilteredCelebrations, which takes filter, sort and search strings
 * instead.
 */
package api.celebration;

import com.selvatec.android.data.NetworkPolicy;
import com.selvatec.android.data.SentCelebration;
import com.selvatec.android.data.SentCelebrationBirthday;
import com.selvatec.android.data.SentThanks;

import java.util.List;

import coroutines.Continuation;

import request.ApiRequest;

public interface CelebrationService {
    Object getLottieThemes(Continuation continuation);

    ApiRequest getCelebrationFeed();

    Object fetchCelebrations(int page, int limit, NetworkPolicy networkPolicy,
                             Continuation continuation);

    Object fetchFilteredCelebrations(int page, int limit, String filter, String sort, String search,
                                     Continuation continuation);

    Object fetchProfile(String profileId, Continuation continuation);

    /**
     * Takes a raw List, so the element type of profileIds is not checked at compile time.
     */
    ApiRequest fetchProfiles(List profileIds);

    Object fetchThanks(int page, int limit, NetworkPolicy networkPolicy, Continuation continuation);

    Object fetchPaidForwards(int page, int limit, NetworkPolicy networkPolicy, Continuation continuation);

    Object fetchPositiveImpacts(int page, int limit, NetworkPolicy networkPolicy,
                                Continuation continuation);

    ApiRequest notificationViewedPaidForwardAggregate();

    ApiRequest notificationViewedPositiveImpactAggregate();

    ApiRequest notificationViewedCelebrationAggregate();

    ApiRequest sendCelebrateBirthday(SentCelebrationBirthday sentCelebrationBirthday);

    ApiRequest sendCelebration(SentCelebration sentCelebration);

    ApiRequest sendThanks(SentThanks sentThanks);

    ApiRequest sendThanksBirthdayCelebration(SentThanks sentThanks);
}
