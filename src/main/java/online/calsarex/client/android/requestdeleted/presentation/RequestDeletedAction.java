package online.calsarex.client.android.requestdeleted.presentation;

import vpn.base.presentation.VpnnAction;

/**
 * Base type for this screen's actions. Each subclass shown has no fields.
 */
public abstract class RequestDeletedAction implements VpnnAction {
}
