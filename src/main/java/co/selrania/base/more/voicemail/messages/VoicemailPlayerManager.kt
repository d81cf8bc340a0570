package co.selrania.base.more.voicemail.messages

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.voicemail.VoicemailMessage
import co.selrania.base.more.voicemail.messages.model.VoicemailPlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext

/**
 * Class that manages the playing of a specific voicemail.
 * It holds a single MutableStateFlow for each of the voicemails it plays, used to control
 * their state.
 * It allows to manage simultaneous plays of multiple voicemails in the same voicemailMessages
 * or message detail screens, but also to replace and pause current playings.
 */
class VoicemailPlayerManager(
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO,
) : CoroutineScope {

    // region Fields
    // A single MediaPlayer is shared by all voicemails; their states are tracked separately.
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    // Map of state flows for each played voicemail
    private val playerStates: MutableMap<VoicemailMessage, MutableStateFlow<GenericState<VoicemailPlayerState>>> by lazy { mutableMapOf() }

    // Getter for these states
    fun getStateFlow(voicemailMessage: VoicemailMessage): MutableStateFlow<GenericState<VoicemailPlayerState>> {
        // Callers share the flow stored for the message. After release, a later call creates a new
        // flow that earlier collectors do not see.
        return playerStates.getOrPut(voicemailMessage) {
            MutableStateFlow(GenericState.Idle())
        }
    }

    private fun clearStateFlow(voicemailMessage: VoicemailMessage) {
        playerStates.remove(voicemailMessage)
    }

    // Data object holding the current state of the player
    private var currentPlayerState: VoicemailPlayerState? = null

    // Job updating the current state every 5 ms.
    private var currentStateUpdaterJob: Job? = null
    // endregion

    // region Public API

    /**
     * Replaces the currently playing voicemail, only if different from the currently playing one.
     * @return true if it should play new voicemail, false otherwise
     */
    fun switchTo(message: VoicemailMessage): Boolean = (message != currentPlayerState?.voicemailMessage)
        .also {
            if (it) {
                currentPlayerState?.voicemailMessage?.let { voicemailMessage ->
                    onStop(voicemailMessage)
                }

                onLoading(message)
            }
        }

    /**
     * Stops the given voicemail if it is the current one and drops its state
     */
    fun release(voicemailMessage: VoicemailMessage) {
        // Releasing a voicemail that is not current leaves the shared player running.
        if (currentPlayerState?.voicemailMessage == voicemailMessage) {
            onStop(voicemailMessage)
        }

        clearStateFlow(voicemailMessage)
    }

    /**
     * Starts playing the given voicemail, resuming from the current position if it is already loaded
     */
    fun play(
        applicationContext: Context,
        uri: Uri,
        voicemailMessage: VoicemailMessage,
        activityHolder: AppCompatActivity? = null
    ) {
        try {
            val isVoicemailAlreadyPlaying = currentPlayerState?.voicemailMessage == voicemailMessage
            // Read the position before preparePlayer resets the player, because the reset drops
            // it. A different voicemail always starts at 0.
            val startPosition = if (isVoicemailAlreadyPlaying) mediaPlayer.currentPosition else 0
            // The speaker choice carries over from the previous voicemail, even when a different
            // message starts. It is false when nothing has played yet.
            val isSpeakerOnValue = currentPlayerState?.isSpeakerOn ?: false

            // Resuming the same voicemail skips the stop and Loading steps. A first play with no
            // current voicemail also sets no Loading state.
            if (!isVoicemailAlreadyPlaying) {
                currentPlayerState?.voicemailMessage?.let { currentPlayingVoicemailMessage ->
                    // Reset the previous state
                    onStop(currentPlayingVoicemailMessage)

                    // And set the loading state on the one trying to start
                    onLoading(voicemailMessage)
                }
            }

            preparePlayer(
                applicationContext,
                uri,
                isSpeakerOnValue,
                startPosition,
                true,
                voicemailMessage,
                activityHolder
            )
        } catch (ex: Throwable) {
            // Failures are logged, and only this voicemail's flow moves to Error.
            ExceptionLogger.logException(ex)
            onError(voicemailMessage)
        }
    }

    /**
     * Pauses the given voicemail if playing
     */
    fun pause(voicemailMessage: VoicemailMessage) {
        try {
            currentPlayerState?.takeIf {
                it.voicemailMessage == voicemailMessage
            }?.let {
                // A voicemail that is not playing keeps its state unchanged.
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    onPlayerStateChanged(
                        voicemailPlayerState = it.copy(
                            isPlaying = false,
                            positionInMillis = mediaPlayer.currentPosition,
                            durationInMillis = mediaPlayer.duration,
                        )
                    )
                }
            }
        } catch (ex: Throwable) {
            ExceptionLogger.logException(ex)
            onError(voicemailMessage)
        }
    }

    /**
     * Seek to the given position
     */
    fun seek(
        applicationContext: Context,
        positionInMillis: Long,
        voicemailMessage: VoicemailMessage,
        activityHolder: AppCompatActivity? = null
    ) {
        try {
            currentPlayerState?.takeIf {
                it.voicemailMessage == voicemailMessage
            }?.let {
                // A seek rebuilds the player from the stored uri and speaker setting, and keeps
                // the stored isPlaying.
                preparePlayer(
                    applicationContext,
                    it.uri,
                    it.isSpeakerOn,
                    positionInMillis.toInt(),
                    it.isPlaying,
                    voicemailMessage,
                    activityHolder
                )
            }
        } catch (ex: Throwable) {
            ExceptionLogger.logException(ex)
            onError(voicemailMessage)
        }
    }

    /**
     * Plays the voicemail on speaker if it is the same currently playing one
     */
    fun playOnSpeaker(
        applicationContext: Context,
        playOnSpeaker: Boolean,
        voicemailMessage: VoicemailMessage,
        activityHolder: AppCompatActivity? = null
    ) {
        try {
            // Set current position if we are in the current playing voicemail
            val currentPosition = currentPlayerState?.voicemailMessage == voicemailMessage
            // Captured before preparePlayer resets the player, which would zero it.
            val startPosition = if (currentPosition) mediaPlayer.currentPosition else 0

            currentPlayerState?.takeIf {
                it.voicemailMessage == voicemailMessage
            }?.let {
                onLoading(voicemailMessage)

                preparePlayer(
                    applicationContext,
                    it.uri,
                    playOnSpeaker,
                    startPosition,
                    mediaPlayer.isPlaying,
                    voicemailMessage,
                    activityHolder
                )
            }
        } catch (ex: Throwable) {
            ExceptionLogger.logException(ex)
            onError(voicemailMessage)
        }
    }

    /**
     * Closes resources and jobs associated with this manager.
     */
    fun dispose() {
        // The player cannot be used after release. Touching it also creates the lazy player if it
        // was never used.
        disposeUpdaterJob()
        mediaPlayer.release()
        playerStates.clear()
        currentPlayerState = null
    }


    // endregion

    // region Private API
    private fun preparePlayer(
        applicationContext: Context,
        uri: Uri,
        isSpeakerOn: Boolean,
        startPosition: Int,
        playWhenReady: Boolean,
        voicemailMessage: VoicemailMessage,
        activityHolder: AppCompatActivity? = null
    ) {
        try {
            // Reset before setting new values to the mediaPlayer
            currentStateUpdaterJob?.cancel()
            currentStateUpdaterJob = null

            mediaPlayer.apply {
                // Pause before reset so a playing track is halted before its data source is
                // replaced.
                if (isPlaying) {
                    pause()
                }

                reset()
                setAudioConfiguration(this, isSpeakerOn, applicationContext, activityHolder)

                // Set audio source and screen awake
                setDataSource(applicationContext, uri)
                setScreenOnWhilePlaying(true)

                // A natural end returns this voicemail's flow to Idle and stops the updater.
                setOnCompletionListener {
                    onStop(voicemailMessage)
                    reset()
                    currentPlayerState = null
                }

                setOnPreparedListener {
                    // Runs only once preparation finishes. Position and duration are read after
                    // this point, so state is published only for a prepared player.
                    seekTo(startPosition)

                    val timeElapsed = currentPosition
                    val duration = duration

                    onPlayerStateChanged(
                        VoicemailPlayerState(
                            voicemailMessage = voicemailMessage,
                            uri = uri,
                            isPlaying = playWhenReady,
                            isSpeakerOn = isSpeakerOn,
                            positionInMillis = timeElapsed,
                            durationInMillis = duration
                        )
                    )

                    // Start updating current state
                    startUpdaterJobFor(voicemailMessage)

                    if (playWhenReady) {
                        start()
                    }
                }

                // Returns at once, and the prepared listener fires later. Until then the state
                // flow keeps its Loading or Idle value.
                prepareAsync() // prepare async to not block main thread
            }
        } catch (ex: Throwable) {
            ExceptionLogger.logException(ex)
            onError(voicemailMessage)
        }
    }

    private fun onPlayerStateChanged(voicemailPlayerState: VoicemailPlayerState) {
        currentPlayerState = voicemailPlayerState
        // Throws if the state has no voicemailMessage. Every caller here builds or copies one with
        // it set.
        getStateFlow(voicemailPlayerState.voicemailMessage!!)
            .value = GenericState.Success(voicemailPlayerState)
    }

    private fun onLoading(voicemailMessage: VoicemailMessage) {
        getStateFlow(voicemailMessage)
            .value = GenericState.Loading()
    }

    private fun onError(voicemailMessage: VoicemailMessage) {
        getStateFlow(voicemailMessage)
            .value = GenericState.Error.getGeneric()
    }

    private fun onStop(voicemailMessage: VoicemailMessage) {
        // The player is shared, so this stops whatever is playing, whichever message is passed.
        mediaPlayer.stop()
        disposeUpdaterJob()
        getStateFlow(voicemailMessage).value =
            GenericState.Idle()
    }

    private fun startUpdaterJobFor(voicemailMessage: VoicemailMessage) {
        currentStateUpdaterJob = flow {
            // The loop ends once another voicemail becomes current or the position reaches the
            // duration. While paused it emits nothing but keeps polling every 5 ms.
            while (currentPlayerState?.voicemailMessage == voicemailMessage && !hasEnded(mediaPlayer)) {
                currentPlayerState?.let {
                    if (mediaPlayer.isPlaying) {
                        emit(it)
                    }
                    delay(5)
                }
            }
        }.onEach {
            // Position and duration are read when each value arrives, not when the state was
            // captured in the loop.
            onPlayerStateChanged(
                it.copy(
                    positionInMillis = mediaPlayer.currentPosition,
                    durationInMillis = mediaPlayer.duration
                )
            )
        }.launchIn(this + Dispatchers.Main)
    }

    private fun disposeUpdaterJob() {
        currentStateUpdaterJob?.cancel()
        currentStateUpdaterJob = null
    }

    private fun setAudioConfiguration(
        mediaPlayer: MediaPlayer,
        isSpeakerOn: Boolean,
        applicationContext: Context,
        activityHolder: AppCompatActivity? = null
    ) {
        val speakerStream =
            if (isSpeakerOn) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL
        // Volume keys then adjust the same stream the audio plays on.
        activityHolder?.volumeControlStream = speakerStream

        // Voice-communication usage plays through the call path (earpiece). Media usage plays
        // through the speaker.
        val audioAttributes = if (isSpeakerOn) mediaAudioAttributes else communicationAudioAttributes
        mediaPlayer.setAudioAttributes(audioAttributes)
        mediaPlayer.setVolume(1.0f, 1.0f)
    }

    /**
     * Exact millisecond equality, so a position that stops short of the duration does not count as
     * ended.
     */
    private fun hasEnded(mediaPlayer: MediaPlayer): Boolean = mediaPlayer.currentPosition == mediaPlayer.duration

    companion object {
        private val mediaAudioAttributes: AudioAttributes by lazy {
            getDefaultAudioAttributesBuilder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        }

        private val communicationAudioAttributes: AudioAttributes by lazy {
            getDefaultAudioAttributesBuilder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build()
        }

        @Suppress("DEPRECATION")
        private fun getDefaultAudioAttributesBuilder(): AudioAttributes.Builder {
            var builder = AudioAttributes.Builder()
            // The capture policy and haptic-channel muting only exist from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Sounds played through these audio attributes
                // can't be captured by other apps
                builder = builder
                    .setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE)
                    .setHapticChannelsMuted(true)
            }

            return builder
        }
    }
    // endregion
}
