/*
 * Checks that ApiException.parse maps a server error reason string to the matching exception
 * subtype.
 */
package awg.network

import org.junit.Assert.assertTrue
import org.junit.Test

class ApiExceptionTest {

    /**
     * Each known reason maps to its own type, while an unrecognised reason and null both fall back
     * to Unknown rather than failing.
     */
    @Test
    fun parseMapsTheErrorReasonToItsTypeAndAnythingElseToUnknown() {
        assertTrue(ApiException.parse("app_update_required") is ApiException.AppUpdateRequired)
        assertTrue(ApiException.parse("key_limit_exceeded") is ApiException.KeyLimitExceeded)
        assertTrue(ApiException.parse("request_deleted") is ApiException.RequestDeleted)
        assertTrue(ApiException.parse("invalid_invite_code") is ApiException.InvalidInviteCode)
        assertTrue(ApiException.parse("something_new") is ApiException.Unknown)
        assertTrue(ApiException.parse(null) is ApiException.Unknown)
    }
}
