/*
 * Group-membership checks for FeedbackAction; JvmName keeps the Java class name FeedbackActionKt.
 */
@file:JvmName("FeedbackActionKt")

package co.selrania.base.core.feedback

val FeedbackAction.isCesAction
    get() = this in FeedbackAction.cesActions

val FeedbackAction.isNpsAction
    get() = this in FeedbackAction.npsActions

val FeedbackAction.isPlayStoreAction
    get() = this in FeedbackAction.playStoreActions
