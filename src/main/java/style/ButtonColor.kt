package style

import androidx.annotation.ColorRes

/**
 * Colours of a tangram button, by state. Implemented by [ContainedButtonColor] and
 * [OutlineButtonColor].
 */
interface ButtonColor {
    @ColorRes fun backgroundColor(): Int
    @ColorRes fun disabledColor(): Int
    @ColorRes fun pressedBackgroundColor(): Int
    @ColorRes fun pressedStrokeColor(): Int
}
