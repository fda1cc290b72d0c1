/*
 * Declares two suspend-style calls as seen from Java, each with a trailing Continuation and an
 * Object return: one fetches the partnerships response, the other validates a partnership by id
 * with a string map body.
 */
package app.partnership.network;

import com.pelrivik.partnerships.networking.models.PartnershipsResponse;
import com.pelrivik.partnerships.networking.models.ValidatePartnershipResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PartnershipsApi {
  Object getPartnerships(Continuation<? super PartnershipsResponse> continuation);

  Object validatePartnership(String partnershipId, Map<String, String> body, Continuation<? super ValidatePartnershipResponse> continuation);
}
