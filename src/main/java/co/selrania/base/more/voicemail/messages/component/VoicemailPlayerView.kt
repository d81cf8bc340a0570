/*
 * Renders one voicemail's playback state and turns taps and seek-bar drags into calls on
 * model.delegate. The view never starts, pauses or seeks playback itself. bind must run first: it
 * stores the model, starts collecting model.state into bindStateToView, sets the initial labels
 * and seek bar, and wires the listeners. The fields isPlaying and isSpeakerEnabled mirror the last
 * rendered state, so each toggle button knows which delegate call to make. An icon only flips when
 * a later state reports the change.
 */
package co.selrania.base.more.voicemail.messages.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import co.selrania.base.R
import co.selrania.base.core.alert.IAlertManager
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.DurationFormat
import co.selrania.base.core.util.launchIn
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.databinding.VoicemailViewPlayerBinding
import co.selrania.base.model.Image
import co.selrania.base.more.voicemail.messages.model.VoicemailPlayerState
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.core.load
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoicemailPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<VoicemailPlayerModel>,
    KoinComponent,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned only in bind, before any listener or state collector that reads it is registered.
     */
    private lateinit var model: VoicemailPlayerModel

    private val binding = VoicemailViewPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private val alertManager: IAlertManager by inject()
    private var isPlaying = false
    private var isSpeakerEnabled = false
    /**
     * Last position the user dragged to, in the seek bar's milliseconds. It goes to the delegate
     * only when the touch ends, so intermediate positions never trigger a seek.
     */
    private var lastDraggedPosition = 0

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(voicemailPlayerModel: VoicemailPlayerModel) {
        this.model = voicemailPlayerModel
        model.state.onEach {
            bindStateToView(it)
        }.launchIn(this)

        showCurrentTiming()
        showDuration(model.duration)
        // The duration label takes seconds, and multiplying by 1000 makes the bar's max
        // milliseconds. For example, 42 gives a max of 42000, matching the millisecond positions
        // that later states supply.
        showProgress(0, (model.duration * 1000).toInt())
        binding.playerSeekBar.setOnSeekBarChangeListener(this)
        binding.playerPlayPauseBtn.setOnClickListener {
            // Chooses by the last rendered state, not by a local toggle. Repeated taps before a
            // new state arrives send the same call again.
            if (isPlaying) {
                model.delegate.onPauseClicked()
            } else {
                model.delegate.onPlayClicked()
            }
        }
        binding.playerSoundBtn.setOnClickListener {
            if (isSpeakerEnabled) {
                model.delegate.onSpeakerDisabled()
            } else {
                model.delegate.onSpeakerEnabled()
            }
        }
        binding.playerPhoneBtn.setOnClickListener {
            model.delegate.onCallbackClicked(model.msisdn)
        }
        binding.playerDeleteBtn.setOnClickListener {
            model.delegate.onDeleteClicked()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Sends the most recent user-made progress. If this touch moved nothing, the value left by
        // an earlier drag (or 0) is sent.
        model.delegate.onPositionChanged(lastDraggedPosition.toLong())
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            lastDraggedPosition = progress
        }
    }

    private fun showCurrentTiming(seconds: Long = 0L) {
        binding.playerCurrentTiming.load(DurationFormat.MM_SS.format(seconds))
    }

    private fun showProgress(
        progress: Int,
        max: Int? = null,
    ) {
        binding.playerSeekBar
            .apply {
                // A null max keeps the current maximum, as resetState relies on.
                max?.let { setMax(it) }
                setProgress(progress)
            }
    }

    private fun showDuration(seconds: Long) {
        binding.playerDuration.load(DurationFormat.MM_SS.format(seconds))
    }

    private fun switchLoadingState(isLoading: Boolean) {
        binding.loadingIndicator.apply {
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun switchPlayPauseState(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        if (isPlaying) {
            binding.playerPlayPauseBtn.load(Image.fromDrawableRes(R.drawable.ico_24_pause))
        } else {
            binding.playerPlayPauseBtn.load(Image.fromDrawableRes(R.drawable.ico_24_play))
        }
    }

    private fun switchPlayPauseVisibility(isDisplayed: Boolean) {
        binding.playerPlayPauseBtn.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    private fun switchSpeakerState(isEnabled: Boolean) {
        isSpeakerEnabled = isEnabled
        if (isEnabled) {
            binding.playerSoundBtn.load(Image.fromDrawableRes(R.drawable.ico_24_sound_active))
        } else {
            binding.playerSoundBtn.load(Image.fromDrawableRes(R.drawable.ico_24_sound_default))
        }
    }

    private fun bindStateToView(state: GenericState<VoicemailPlayerState>) {
        when (state) {
            is GenericState.Success -> {
                // Integer division truncates, so 61999 ms is shown as 61 seconds.
                showCurrentTiming((state.value.positionInMillis / 1000).toLong())
                switchLoadingState(false)
                switchPlayPauseVisibility(true)
                // Skips reloading the icon when nothing changed. switchPlayPauseState also updates
                // the flag that the click listener reads.
                if (isPlaying != state.value.isPlaying) {
                    switchPlayPauseState(state.value.isPlaying)
                }
                if (isSpeakerEnabled != state.value.isSpeakerOn) {
                    switchSpeakerState(state.value.isSpeakerOn)
                }
                // The max is set before the progress, so a position beyond the old maximum is not
                // clamped by it.
                showProgress(state.value.positionInMillis, state.value.durationInMillis)
            }
            is GenericState.Loading -> {
                // Only the button and the indicator change, so timing and progress keep their last
                // values while loading.
                switchPlayPauseVisibility(false)
                switchLoadingState(true)
            }
            is GenericState.Idle -> {
                resetState()
            }
            is GenericState.Error -> {
                // Clears the player as Idle does, then shows the error message as a bottom alert.
                resetState()
                alertManager.postAlert(
                    model = state.message.toAlertModel(),
                    position = AlertPosition.BOTTOM,
                    type = Alert.Type.Error
                )
            }
            else -> {}
        }
    }

    /**
     * Both flags return to false, so the next taps call onPlayClicked and onSpeakerEnabled.
     * Progress goes back to 0 with the bar's max and the duration label left unchanged.
     */
    private fun resetState() {
        switchLoadingState(false)
        switchPlayPauseState(false)
        switchSpeakerState(false)
        showCurrentTiming()
        showProgress(0)
    }
}
