/*
 * Stateless singleton model; the checkup card carries no per-message data.
 */
package co.selrania.base.messagefeed.cards

import co.selrania.base.ui.IComponentModel

object OutOfBundleCheckupCardModel : IComponentModel
