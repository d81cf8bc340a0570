/*
 * Animation stages, each flagging whether the buttons show and the circle expands.
 */
package co.selrania.base.datajump

enum class DataJumpAnimationState(val showButtons: Boolean, val expandCircle: Boolean) {
    Typewriter(false, false),
    ShowButtons(true, false),
    CircleExpand(true, true),
    Confetti(true, true)
}
