/*
 * Button that can swap its content for a centred loading indicator. Attributes choose the
 * indicator, the selected, unselected and loading texts, the starting loading flag and whether
 * loading disables the button. startLoading and stopLoading switch text, text colour, compound
 * drawables and enabled state, and their loading flag decides whether onDraw paints the indicator.
 * Self-animating indicators are started and stopped; others get an AlphaAnimation whose alpha
 * onDraw turns into the drawable level each frame.
 */
package ag.saitow.tyres.android.base.views

import ag.saitow.tyres.android.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import java.util.Arrays

class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    /**
     * From the animationDrawable attribute, else the gray circular progress drawable; when null,
     * nothing is drawn and init skips startLoading and stopLoading.
     */
    private val loadingDrawable: Drawable?
    private val defaultTextColors: ColorStateList
    private var loadingText: String? = ""
    /**
     * Both texts start as the button's text at construction and are replaced by their attributes
     * when present.
     */
    private var selectedText: CharSequence? = text
    var unselectedText: CharSequence? = text
    private var loading = false
    private var disableWhenLoading = false

    /**
     * Left, top, right and bottom drawables saved by startLoading for stopLoading to put back.
     */
    private var savedCompoundDrawables: Array<Drawable?>? = null

    /**
     * True only when the fallback AlphaAnimation exists; mLoadingAnimation and mTransformation
     * stay uninitialised otherwise, so onDraw must check this flag before touching them.
     */
    private var mAnimating = false
    private lateinit var mLoadingAnimation: Animation
    private lateinit var mTransformation: Transformation

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)

        loadingDrawable =
                if (array.hasValue(R.styleable.LoadingButton_animationDrawable))
                    array.getDrawable(R.styleable.LoadingButton_animationDrawable)
                else
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_circular_progress_gray_48dp, null)
        defaultTextColors = textColors
        if (array.hasValue(R.styleable.LoadingButton_buttonSelectedText)) selectedText =
                array.getString(R.styleable.LoadingButton_buttonSelectedText)

        if (array.hasValue(R.styleable.LoadingButton_buttonUnselectedText)) unselectedText =
                array.getString(R.styleable.LoadingButton_buttonUnselectedText)

        if (array.hasValue(R.styleable.LoadingButton_buttonLoadingText)) loadingText =
                array.getString(R.styleable.LoadingButton_buttonLoadingText)

        if (array.hasValue(R.styleable.LoadingButton_isLoading)) loading =
                array.getBoolean(R.styleable.LoadingButton_isLoading, false)

        if (array.hasValue(R.styleable.LoadingButton_isDisabledWhenLoading)) disableWhenLoading =
                array.getBoolean(R.styleable.LoadingButton_isDisabledWhenLoading, false)

        array.recycle()

        if (loadingDrawable != null) {
            val intrinsicWidth = loadingDrawable.intrinsicWidth
            val intrinsicHeight = loadingDrawable.intrinsicHeight

            loadingDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)

            // Drawables that do not animate themselves get a fading level animation
            if (loadingDrawable !is Animatable) {
                mLoadingAnimation = AlphaAnimation(0.0f, 1.0f)
                mLoadingAnimation.setRepeatMode(Animation.RESTART)
                mLoadingAnimation.repeatCount = Animation.INFINITE
                mLoadingAnimation.duration = 2000
                mLoadingAnimation.interpolator = LinearInterpolator()
                // A start time of -1 (Animation.START_ON_FIRST_FRAME) makes the animation begin on
                // the first frame it is queried.
                mLoadingAnimation.setStartTime(-1L)
                mAnimating = true
                mTransformation = Transformation()
            }

            if (loading)
                startLoading()
            else
                stopLoading()
        }
    }

    fun startLoading() {
        // With no loading text the current text stays but is painted transparent, leaving only the
        // indicator visible.
        if (loadingText!!.isNotEmpty()) {
            text = loadingText
        } else {
            setTextColor(Color.TRANSPARENT)
        }
        savedCompoundDrawables = Arrays.copyOf(compoundDrawables, 4)
        setCompoundDrawables(null, null, null, null)
        if (disableWhenLoading) {
            isEnabled = false
            isClickable = false
        }

        loading = true
        (loadingDrawable as? Animatable)?.start()
    }

    fun stopLoading() {
        // Selection picks the text to restore, selected giving selectedText; an empty choice
        // restores only the colours and keeps the current text.
        val text = if (isSelected) selectedText else unselectedText

        if (text!!.isEmpty()) {
            setTextColor(defaultTextColors)
        } else {
            this.text = if (isSelected) selectedText else unselectedText
            setTextColor(defaultTextColors)
        }
        savedCompoundDrawables?.let { compoundDrawables ->
            setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    compoundDrawables[1],
                    compoundDrawables[2],
                    compoundDrawables[3]
            )
        }
        if (disableWhenLoading) {
            isClickable = true
            isEnabled = true
        }
        loading = false
        (loadingDrawable as? Animatable)?.stop()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val loadingAnimation = loadingDrawable
        // Nothing extra is painted unless loading with a drawable, which also ends the frame loop
        // below.
        if (loadingAnimation == null || !loading) return

        canvas.save()
        // Centres by minimum size: a 200 by 80 button with a 48 by 48 drawable translates to (76,
        // 16).
        val left = width / 2 - loadingAnimation.minimumWidth / 2
        val top = height / 2 - loadingAnimation.minimumHeight / 2
        canvas.translate(left.toFloat(), top.toFloat())

        loadingAnimation.draw(canvas)
        canvas.restore()

        val drawingTime = drawingTime

        if (mAnimating) {
            val transformation = mTransformation
            mLoadingAnimation.getTransformation(drawingTime, transformation)
            val alpha = transformation.alpha

            // Maps alpha 0..1 onto the drawable level range 0..10000, so alpha 0.5 gives level
            // 5000; another frame is then requested to keep it moving.
            loadingAnimation.level = (alpha * 10000).toInt()
            postInvalidateOnAnimation()
        } else if (loadingAnimation is Animatable) {
            // Asks for another frame while the drawable runs its own animation.
            postInvalidateOnAnimation()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!loading) {
            this.text = if (isSelected) {
                selectedText
            } else {
                unselectedText
            }
        } else {
            this.text = loadingText
        }
    }

    /**
     * @param state null to enable loading
     */
    public fun setLoadingState(state: Boolean?) {
        // A non-null state becomes the selection before stopping, so true shows selectedText and
        // false unselectedText.
        if (state == null) {
            startLoading()
        } else {
            isSelected = state
            stopLoading()
        }
    }
}
