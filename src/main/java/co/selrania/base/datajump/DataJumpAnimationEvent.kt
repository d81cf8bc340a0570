package co.selrania.base.datajump

/**
 * Each event moves DataJumpEventHandler to the next animation state.
 */
enum class DataJumpAnimationEvent {

    /**
     * The typewriter animation has been completed.
     */
    TypewriterDone,

    /**
     * The buttons have been shown in the UI.
     */
    ButtonsShown,

    /**
     * The expanding circle animation has been completed.
     */
    CircleExpanded
}
