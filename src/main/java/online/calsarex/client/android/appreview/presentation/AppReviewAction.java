package online.calsarex.client.android.appreview.presentation;

import vpn.base.presentation.VpnnAction;

/**
 * Base type for the app review flow's actions.
 */
public abstract class AppReviewAction implements VpnnAction {
}
