/*
 * Runs the login screen. It plays a bundled video behind the controls, shows the terms and privacy
 * links, passes button clicks, back presses and view-model events to helper classes, and hands
 * AppAuth redirect results to AuthViewModel. The video is drawn through a TextureView: onCreate
 * reads the clip's size and scales the view, onSurfaceTextureAvailable creates a looping
 * MediaPlayer, onPause and onResume pause and restart it, and surface destruction or onDestroy
 * releases it. onNewIntent sets newIntentReceived so the onResume that follows keeps the loading
 * state instead of re-enabling the buttons. The EventBus registration and the event-flow
 * collection are both tied to the started state, so toasts and view-model events arrive only while
 * the screen is visible.
 */
package ag.saitow.tyres.android.login

import ag.saitow.tyres.android.R
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import auth.AuthViewModel
import app.core.ActivityUtils
import app.core.SettingsUpdater
import app.core.ToastHelper
import app.databinding.VideoPlayerBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import events.ServerUnavailableEvent
import app.handlers.ClickHandler
import dagger.android.AndroidInjection
import kotlinx.coroutines.launch
import timber.log.Timber
import app.login.LoginBackCallback
import login.LoginClickListener
import app.login.LoginEventHandler
import app.login.TermsLinkSpan
import login.VideoPreparedListener
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import results.ResultBus
import app.storage.SessionPreferences
import java.io.IOException
import java.util.Locale

class LoginActivity : AppCompatActivity(), ViewTreeObserver.OnPreDrawListener, TextureView.SurfaceTextureListener, HasAndroidInjector {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Filled by AndroidInjection.inject in onCreate. It must be set before the ViewModelProvider
     * call there, or the lateinit read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    lateinit var preferences: SessionPreferences

    lateinit var binding: VideoPlayerBinding

    lateinit var authViewModel: AuthViewModel

    /**
     * Both dialogs are dismissed in onDestroy if they are still showing.
     */
    var firstDialog: AlertDialog? = null

    var secondDialog: AlertDialog? = null

    /**
     * Created in onSurfaceTextureAvailable and set back to null when it is released in
     * onSurfaceTextureDestroyed or onDestroy. While it is null, onPause and onResume leave
     * playback alone.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Pixel sizes read from the clip's metadata in onCreate. Each falls back to 0f when the
     * metadata is absent. scaleVideoToView divides by both.
     */
    var videoWidth: Float = 0f

    var videoHeight: Float = 0f

    val resultBus = ResultBus.getInstance()

    /**
     * Set in onNewIntent. When onResume runs next, it skips re-enabling the buttons and hiding the
     * progress indicator.
     */
    var newIntentReceived = false

    /**
     * Lower-cases the default locale's country with the default locale's rules, for example "DE"
     * becomes "de", and passes it to SettingsUpdater.mapCountryCode. The resulting codes are
     * handed to both link spans.
     */
    fun getCountryLanguageCodes(): Array<String> {
        val country = Locale.getDefault().country
        val lowerCase = country.lowercase(Locale.getDefault())
        return SettingsUpdater.mapCountryCode(lowerCase)
    }

    /**
     * Reverses the loading state by re-enabling both buttons and hiding the progress indicator,
     * then shows the message as a toast. Later clicks can therefore start a new attempt.
     */
    fun showError(message: String) {
        binding.leftButton.isEnabled = true
        binding.rightButton.isEnabled = true
        binding.loadingProgress.visibility = View.GONE
        ToastHelper(this).apply {
            duration = 3
            this.message = message
        }.show()
    }

    fun playVideo() {
        val videoUri: Uri = Uri.parse("android.resource://$packageName/${R.raw.dmtyre}")
        binding.videoView?.apply {
            setVideoURI(videoUri)
            setOnPreparedListener(VideoPreparedListener(1))
            requestFocus()
            start()
        }
    }

    /**
     * Picks x and y scale factors from how the clip's size compares with width and height. It
     * applies them as a matrix about the centre on top of the TextureView's default
     * stretch-to-fill, then sizes the view to width by height.
     */
    fun scaleVideoToView(width: Int, height: Int) {
        val scaleX: Float
        val scaleY: Float

        // Calculate scaling factors
        if (videoWidth > width && videoHeight > height) {
            // Both clip sides are larger than the target, so each side gets its own ratio.
            // Example: a 1920x1080 clip on a 1280x720 target gives scaleX = scaleY = 1.5.
            scaleX = videoWidth / width.toFloat()
            scaleY = videoHeight / height.toFloat()
        } else if (videoWidth < width && videoHeight < height ) {
            // Both clip sides are smaller. Note that scaleX is taken from the heights and scaleY
            // from the widths. Example: a 640x360 clip on a 1080x1920 target gives scaleX ≈ 5.33
            // and scaleY ≈ 1.69.
            scaleX = height / videoHeight
            scaleY = width / videoWidth
        } else if(width > videoWidth){
            scaleX = 1f
            scaleY = (width / videoWidth) / (height / videoHeight)
        } else if(height > videoHeight){
            // Reached when only the height is larger. Example: a 1920x1080 clip on a 1080x2340
            // screen gives scaleY = 1 and scaleX = (2340/1080)/(1080/1920) ≈ 2.17/0.5625 ≈ 3.85.
            scaleY = 1f
            scaleX = ( height / videoHeight) / (width / videoWidth)
        }
        else {
            scaleX = 1f
            scaleY = 1f
        }

        // Calculate anchor points
        val pivotX = width / 2
        // The pivot uses integer division, so an odd size rounds down: a width of 1081 gives a
        // pivot of 540.
        val pivotY = height / 2

        // Create Matrix transformation
        val matrix = Matrix().apply {
            setScale(scaleX, scaleY, pivotX.toFloat(), pivotY.toFloat())
        }

        // Apply transformation
        binding.textureView.apply {
            setTransform(matrix)
            layoutParams = RelativeLayout.LayoutParams(width, height)
        }
    }

    /**
     * Lets Dagger inject child components such as fragments through this activity's injector.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the lateinit fields. This must come before the ViewModelProvider call, which reads
        // viewModelFactory.
        AndroidInjection.inject(this)

        // qualifiedName is null only for local and anonymous classes. Such classes cannot form the
        // lookup key below.
        val key = AuthViewModel::class.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // The key has the same form that ViewModelProvider's one-argument get builds. Code that
        // fetches AuthViewModel that way therefore receives this same instance.
        authViewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )["androidx.lifecycle.ViewModelProvider.DefaultKey:$key", AuthViewModel::class.java]

        // Inflate the layout
        val inflate = VideoPlayerBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)

        // Lock orientation for tablets
        if (ActivityUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // Handle back presses
        val onBackPressedCallback: OnBackPressedCallback =
            LoginBackCallback(this)
        // The callback is bound to this activity's lifecycle. It takes part in back handling only
        // while the activity is started and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback)

        // Set click listeners for buttons
        binding.leftButton.setOnClickListener(LoginClickListener(this, 0))
        binding.rightButton.setOnClickListener(LoginClickListener(this, 1))

        // lifecycle.coroutineScope is cancelled on destroy. flowWithLifecycle stops collection
        // below STARTED and restarts it on each start, so LoginEventHandler can touch the views
        // safely.
        lifecycle.coroutineScope.launch {
            authViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect((LoginEventHandler(this@LoginActivity)))
        }

        val codes = getCountryLanguageCodes()
        val mainText = getString(R.string.main_text)
        val termsText = getString(R.string.terms_conditions)
        val privacyText = getString(R.string.privacy_policy)

        // Set spannable with clickable links
        setClickableLinks(mainText, termsText, privacyText, codes)

        val videoView = binding.videoView
        if ("playStore" == "minix" && videoView != null) {
            binding.textureView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            playVideo()
        } else {
            val videoUri = "android.resource://${packageName}/${R.raw.dmtyre}".toUri()
            // Reads the clip's width and height once so that scaleVideoToView has real dimensions
            // before any frame is drawn.
            val retriever = MediaMetadataRetriever().apply { setDataSource(this@LoginActivity, videoUri) }
            videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toFloat() ?: 0f
            videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toFloat() ?: 0f
            // Playback itself waits for onSurfaceTextureAvailable, which creates the MediaPlayer
            // once the texture can be drawn into.
            binding.textureView.surfaceTextureListener = this
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            scaleVideoToView(size.x, size.y)
        }

        if ("playStore" == "tab1") {
            binding.overlay.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.shade.visibility = View.GONE
            binding.rightButton.visibility = View.GONE
        }
    }

    /**
     * Makes the first occurrence of termsText and of privacyText in mainText clickable. Both
     * strings must appear in mainText. Otherwise indexOf returns -1 and setSpan throws for the
     * negative start.
     */
    private fun setClickableLinks(mainText: String, termsText: String, privacyText: String, codes: Array<String>) {
        val termsIndex = mainText.indexOf(termsText)
        val privacyIndex = mainText.indexOf(privacyText)
        val termsEnd = termsIndex + termsText.length
        val privacyEnd = privacyIndex + privacyText.length
        val spannable = SpannableString(mainText).apply {
            val termsClick = TermsLinkSpan(codes, 1)
            val privacyClick = TermsLinkSpan(codes, 0)
            setSpan(termsClick, termsIndex, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(privacyClick, privacyIndex, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.linkText.apply {
            text = spannable
            // Without LinkMovementMethod the spans would receive no touch events. The transparent
            // highlight stops the tapped range from being coloured.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Called when the activity is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player so its native resources are freed. The field is then
        // cleared so that no later callback uses the released instance.
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
        // Dismissing dialogs that are still showing keeps their windows from outliving the
        // destroyed activity.
        firstDialog?.takeIf { it.isShowing }?.dismiss()
        secondDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Called when the activity receives a new intent.
     *
     * @param intent the newly received intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Android calls onResume after onNewIntent. This flag tells that onResume to keep the
        // buttons disabled while the redirect result is processed.
        newIntentReceived = true
        if (intent != null) {
            val authResponse =
                if (intent.hasExtra(AuthorizationResponse.EXTRA_RESPONSE)) AuthorizationResponse.fromIntent(intent) else null
            val ex =
                if (intent.hasExtra(AuthorizationException.EXTRA_EXCEPTION)) AuthorizationException.fromIntent(
                    intent
                ) else null
            // Only an intent that carries an AppAuth response or exception extra is forwarded. Any
            // other intent only sets the flag.
            if (authResponse != null || ex != null) {
                // viewModelScope outlives a recreation of the activity, so handleAuthResult can
                // finish even if the activity is recreated meanwhile.
                authViewModel.viewModelScope.launch {
                    authViewModel.handleAuthResult(authResponse, ex)
                }
            }
        }
    }

    /**
     * Called when the activity has become partially hidden.
     */
    override fun onPause() {
        super.onPause()
        // The player is paused, not released, so onResume can restart it on the same surface.
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
        binding.videoView?.takeIf { it.isPlaying }?.stopPlayback()
    }

    /**
     * Callback called when the drawing pass begins.
     *
     * @return True to continue, `false` to cancel.
     */
    override fun onPreDraw(): Boolean {
        val container = binding.controls
        // Removing itself first means the bounce animation runs on one frame only for each
        // registration, not on every redraw. Returning true lets that frame draw.
        container.viewTreeObserver.removeOnPreDrawListener(this)
        val bounceInAnimation =
            AnimationUtils.loadAnimation(this, R.anim.bounce_in)
        container.startAnimation(bounceInAnimation)
        return true
    }

    /**
     * Called when the activity receives user focus.
     */
    override fun onResume() {
        super.onResume()
        if (!newIntentReceived) {
            binding.run {
                leftButton.isEnabled = true
                rightButton.isEnabled = true
                loadingProgress.visibility = View.GONE
            }
        }
        // Resume media playback
        if ("playStore" == "minix" && binding.videoView != null) {
            binding.textureView.visibility = View.GONE
            val videoView = binding.videoView
            videoView?.visibility = View.VISIBLE
            playVideo()
        } else {
            // After the surface has been destroyed, mediaPlayer is null and nothing happens here.
            // The new player then comes from onSurfaceTextureAvailable. Otherwise the paused
            // player restarts and is rescaled to the current display size.
            mediaPlayer?.takeIf { !it.isPlaying }?.run {
                start()
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                scaleVideoToView(size.x, size.y)
            }
        }

        // Observers from an earlier resume are removed first so only one observer is active.
        resultBus.liveData().removeObservers(this)
        // A LiveData observer tied to this lifecycle receives values only while the activity is
        // started or resumed.
        resultBus.liveData().observe(this, ClickHandler(16, this))
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so showServerUnavailable receives events only
        // while the activity is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called when a TextureView's SurfaceTexture is ready for use.
     *
     * @param surfaceTexture The surface returned by
     * the SurfaceTexture received in the listener
     * @param width          The width of the surface
     * @param height         The height of the surface
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // MediaPlayer draws through a Surface, so the TextureView's texture is wrapped in one
        // here.
        val s = Surface(surfaceTexture)
        try {
            val videoUri: Uri = "android.resource://${packageName}/${R.raw.dmtyre}".toUri()
            // If setDataSource throws, the assignment never happens and mediaPlayer keeps its
            // earlier value. The exception is then logged under this class's name.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(this@LoginActivity, videoUri)
                setSurface(s)
                // With looping on, the background clip repeats without any completion handling.
                isLooping = true
                prepareAsync()
                setOnPreparedListener(VideoPreparedListener(0))
            }
        } catch (e: IOException) {
            val name: String = LoginActivity::class.java.name
            Timber.tag(name)
            Timber.e(e)
        }
    }

    /**
     * Invoked when the specified SurfaceTexture is about to be destroyed.
     * If returns true, no rendering should happen inside the surface texture after this method
     * is invoked. If returns false, the client needs to call releaseTexImage(). Most applications
     * should return true.
     *
     * @param surface The surface about to be destroyed
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the framework release the SurfaceTexture; the player bound to it is
        // released here and recreated when the surface becomes available again.
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    /**
     * Invoked when the specified SurfaceTexture's buffers size changed.
     *
     * @param surface The surface that changed
     * @param width   The new width of the surface
     * @param height  The new height of the surface
     */
    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Invoked when the specified SurfaceTexture is updated through
     * [android.graphics.SurfaceTexture.updateTexImage].
     *
     * @param surface The surface just updated
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Runs on the main thread, which the toast needs, however the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showServerUnavailable(event: ServerUnavailableEvent) {
        ToastHelper(this).apply {
            duration = 3
            this.message = getString(R.string.redirect_app_termination)
        }.show()
    }

}
