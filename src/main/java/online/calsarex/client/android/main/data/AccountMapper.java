/*
 * Converts two forms of login data, a stored LoginInfo and a server LoginResponse, into the same
 * AccountInfoDomainModel. Both map methods fill the model field for field in the same way, except
 * for the paid-until time. LoginInfo carries it as epoch seconds, while LoginResponse carries it
 * as an offset date-time string. The status string is turned into a Status by mapStatus and is
 * also passed through raw. A missing user or email becomes an empty string.
 */
package online.calsarex.client.android.main.data;

import awg.share.data_store.models.LoginInfo;
import awg.share.data_store.models.User;

import java.time.Instant;
import java.time.OffsetDateTime;

import online.calsarex.client.android.login.LoginResponse;
import online.calsarex.client.android.login.UserResponse;
import online.calsarex.client.android.main.domain.AccountInfoDomainModel;
import online.calsarex.client.android.main.domain.Status;

public final class AccountMapper {
    public AccountInfoDomainModel map(LoginInfo loginInfo) {
        Instant instant;
        long paidUntil = loginInfo.getPaidUntil();
        Long paidUntilSeconds = null;
        // Zero or negative means no paid-until time, so instant stays null; a positive value such
        // as 1700000000 is read as seconds since the epoch.
        if (paidUntil > 0) {
            paidUntilSeconds = Long.valueOf(paidUntil);
        }
        if (paidUntilSeconds != null) {
            instant = Instant.ofEpochSecond(paidUntilSeconds.longValue());
        } else {
            instant = null;
        }
        String paymentLink = loginInfo.getPaymentLink();
        String publicRequestId = loginInfo.getPublicRequestId();
        boolean isBrandNew = loginInfo.isBrandNew();
        Status status = mapStatus(loginInfo.getSimplifiedStatus());
        String simplifiedStatus = loginInfo.getSimplifiedStatus();
        User user = loginInfo.getUser();
        // An absent user and a user with a null email both end up as an empty string, never null.
        String email = "";
        String userEmail = user == null ? null : user.getEmail();
        if (userEmail != null) {
            email = userEmail;
        }
        return new AccountInfoDomainModel(instant, paymentLink, publicRequestId, isBrandNew, status, email, loginInfo.getAutoRenewal(), simplifiedStatus);
    }

    /**
     * Matches the raw string exactly and case-sensitively; null or any other value, for example
     * "Paid", falls back to Status.MAGIC.
     */
    public static Status mapStatus(String simplifiedStatus) {
        if (simplifiedStatus != null) {
            switch (simplifiedStatus) {
                case "blocked":
                    return Status.BLOCKED;
                case "trial":
                    return Status.TRIAL;
                case "new":
                    return Status.NEW;
                case "paid":
                    return Status.PAID;
                case "deleted":
                    return Status.DELETED;
            }
        }
        return Status.MAGIC;
    }

    public AccountInfoDomainModel map(LoginResponse loginResponse) {
        Instant instant;
        // Throws NullPointerException here if loginResponse is null, before any field is read.
        loginResponse.getClass();
        String paidUntil = loginResponse.getPaidUntil();
        if (paidUntil != null) {
            // The string must include a zone offset; a malformed value makes OffsetDateTime.parse
            // throw DateTimeParseException out of map.
            instant = OffsetDateTime.parse(paidUntil).toInstant();
        } else {
            instant = null;
        }
        String paymentLink = loginResponse.getPaymentLink();
        String publicRequestId = loginResponse.getPublicRequestId();
        boolean isBrandNew = loginResponse.isBrandNew();
        Status status = mapStatus(loginResponse.getSimplifiedStatus());
        String simplifiedStatus = loginResponse.getSimplifiedStatus();
        UserResponse user = loginResponse.getUser();
        String email = "";
        String userEmail = user == null ? null : user.getEmail();
        if (userEmail != null) {
            email = userEmail;
        }
        return new AccountInfoDomainModel(instant, paymentLink, publicRequestId, isBrandNew, status, email, loginResponse.getAutoRenewal(), simplifiedStatus);
    }
}
