package online.calsarex.client.android.main.data;

import awg.share.data_store.models.LoginInfo;
import awg.share.data_store.models.User;

import java.time.Instant;
import java.time.OffsetDateTime;

import online.calsarex.client.android.login.LoginResponse;
import online.calsarex.client.android.login.UserResponse;
import online.calsarex.client.android.main.domain.AccountInfoDomainModel;
import online.calsarex.client.android.main.domain.Status;

/**
 * Converts stored LoginInfo or a server LoginResponse into AccountInfoDomainModel. In both paths a
 * missing user or user email becomes an empty string, never null.
 */
public final class AccountMapper {
    public static AccountInfoDomainModel map(LoginInfo loginInfo) {
        Instant instant;
        long paidUntil = loginInfo.paidUntil;
        Long paidUntilSeconds = null;
        // paidUntil is in epoch seconds. Zero or a negative value means no date and gives a null
        // Instant. For example, 86400 maps to one day after the epoch.
        if (paidUntil > 0) {
            paidUntilSeconds = Long.valueOf(paidUntil);
        }
        if (paidUntilSeconds != null) {
            instant = Instant.ofEpochSecond(paidUntilSeconds.longValue());
        } else {
            instant = null;
        }
        String paymentLink = loginInfo.paymentLink;
        String publicRequestId = loginInfo.publicRequestId;
        boolean isBrandNew = loginInfo.isBrandNew;
        Status status = mapStatus(loginInfo.simplifiedStatus);
        // The raw status string is passed on as well, so values that mapStatus folds into MAGIC
        // are not lost.
        String simplifiedStatus = loginInfo.simplifiedStatus;
        User user = loginInfo.user;
        String email = "";
        String userEmail = user == null ? null : user.email;
        if (userEmail != null) {
            email = userEmail;
        }
        return new AccountInfoDomainModel(instant, paymentLink, publicRequestId, isBrandNew, status, email, loginInfo.autoRenewal, simplifiedStatus);
    }

    /**
     * Matching is exact and case-sensitive. Null or any unlisted value maps to MAGIC instead of
     * failing.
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

    public static AccountInfoDomainModel map(LoginResponse loginResponse) {
        Instant instant;
        loginResponse.getClass();
        String paidUntil = loginResponse.paidUntil;
        if (paidUntil != null) {
            // Here paidUntil is an ISO-8601 string with an offset. A malformed value throws
            // DateTimeParseException instead of becoming null.
            instant = OffsetDateTime.parse(paidUntil).toInstant();
        } else {
            instant = null;
        }
        String paymentLink = loginResponse.paymentLink;
        String publicRequestId = loginResponse.publicRequestId;
        boolean isBrandNew = loginResponse.isBrandNew;
        Status status = mapStatus(loginResponse.simplifiedStatus);
        String simplifiedStatus = loginResponse.simplifiedStatus;
        UserResponse user = loginResponse.user;
        String email = "";
        String userEmail = user == null ? null : user.email;
        if (userEmail != null) {
            email = userEmail;
        }
        return new AccountInfoDomainModel(instant, paymentLink, publicRequestId, isBrandNew, status, email, loginResponse.autoRenewal, simplifiedStatus);
    }
}
