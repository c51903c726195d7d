/*
 * Adds nothing to BaseAppDialog; the concrete app dialogs extend this class instead.
 */
package xyz.valrovel.ld.dialogs.bases;

public abstract class FlavorAppDialog extends BaseAppDialog {}
