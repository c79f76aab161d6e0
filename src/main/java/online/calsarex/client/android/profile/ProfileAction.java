/*
 * Actions the profile screen sends, each a final nested subclass. Some carry data in public final
 * fields, others are reached through INSTANCE. CopyReferralProgramLink and ShareReferralProgram
 * define equality by type, with a fixed hash and their name as toString, while the rest keep
 * Object's identity equality.
 */
package online.calsarex.client.android.profile;

import android.app.Activity;

import awg.share.data_store.models.ProtocolMode;

import online.calsarex.client.android.profile.domain.ProfileMenuItemData;

import vpn.base.presentation.VpnnAction;

/**
 * Actions of the profile screen. Stateless actions are singletons: callers send INSTANCE.
 */
public abstract class ProfileAction implements VpnnAction {
    public static final class CopyReferralProgramLink extends ProfileAction {
        /**
         * The implicit public constructor still allows other instances, and the equals below makes
         * them match this one.
         */
        public static final CopyReferralProgramLink INSTANCE = new CopyReferralProgramLink();

        /**
         * Any instance of this type equals INSTANCE. The constant hashCode below keeps hashing
         * consistent with this.
         */
        public final boolean equals(Object obj) {
            // The identity check comes first and covers the common case of INSTANCE.
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so null is unequal without a separate check.
            if (!(obj instanceof CopyReferralProgramLink)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Any fixed value keeps the equals and hashCode contract, since all instances are
            // equal.
            return 1990457996;
        }

        /**
         * Returns the bare class name, without the identity hash that Object.toString would add.
         */
        public final String toString() {
            return "CopyReferralProgramLink";
        }
    }

    public static final class ShareReferralProgram extends ProfileAction {
        public static final ShareReferralProgram INSTANCE = new ShareReferralProgram();

        /**
         * Equality is by type alone, matching the constant hashCode, so any instance equals INSTANCE.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShareReferralProgram)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 1078996680;
        }

        public final String toString() {
            return "ShareReferralProgram";
        }
    }

    /**
     * Carries the Activity the screen started in; with no equals override, two OnStart actions are
     * equal only when they are the same object.
     */
    public static final class OnStart extends ProfileAction {
        public final Activity activity;

        public OnStart(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class OnLoginItemClick extends ProfileAction {
        /**
         * With no equals override, equality is by reference: a fresh OnLoginItemClick does not
         * equal INSTANCE, so an equality check against INSTANCE passes only when INSTANCE itself
         * is sent.
         */
        public static final OnLoginItemClick INSTANCE = new OnLoginItemClick();

        public final String toString() {
            return "OnLoginItemClick";
        }
    }

    /**
     * Like the other INSTANCE-only actions below, only toString is overridden.
     */
    public static final class OpenPayment extends ProfileAction {
        public static final OpenPayment INSTANCE = new OpenPayment();

        public final String toString() {
            return "OpenPayment";
        }
    }

    public static final class LoginAsGuest extends ProfileAction {
        public static final LoginAsGuest INSTANCE = new LoginAsGuest();

        public final String toString() {
            return "LoginAsGuest";
        }
    }

    public static final class LogoutDialogSkipped extends ProfileAction {
        public static final LogoutDialogSkipped INSTANCE = new LogoutDialogSkipped();

        public final String toString() {
            return "LogoutDialogSkipped";
        }
    }

    public static final class LogoutConfirmed extends ProfileAction {
        public static final LogoutConfirmed INSTANCE = new LogoutConfirmed();

        public final String toString() {
            return "LogoutConfirmed";
        }
    }

    public static final class BackAction extends ProfileAction {
        public static final BackAction INSTANCE = new BackAction();

        public final String toString() {
            return "BackAction";
        }
    }

    public static final class OpenTelegram extends ProfileAction {
        public static final OpenTelegram INSTANCE = new OpenTelegram();

        public final String toString() {
            return "OpenTelegram";
        }
    }

    /**
     * ConfirmProtocolChange and DismissProtocolChange are separate singletons, told apart by type.
     */
    public static final class ConfirmProtocolChange extends ProfileAction {
        public static final ConfirmProtocolChange INSTANCE = new ConfirmProtocolChange();

        public final String toString() {
            return "ConfirmProtocolChange";
        }
    }

    public static final class DismissProtocolChange extends ProfileAction {
        public static final DismissProtocolChange INSTANCE = new DismissProtocolChange();

        public final String toString() {
            return "DismissProtocolChange";
        }
    }

    /**
     * Carries the protocol mode the user picked, and is equal only to itself, as there is no
     * equals override.
     */
    public static final class SelectProtocolMode extends ProfileAction {
        public final ProtocolMode mode;

        public SelectProtocolMode(ProtocolMode mode) {
            this.mode = mode;
        }
    }

    /**
     * Carries the clicked menu entry and is compared by reference, like SelectProtocolMode.
     */
    public static final class OnMenuItemClick extends ProfileAction {
        public final ProfileMenuItemData item;

        public OnMenuItemClick(ProfileMenuItemData item) {
            this.item = item;
        }
    }
}
