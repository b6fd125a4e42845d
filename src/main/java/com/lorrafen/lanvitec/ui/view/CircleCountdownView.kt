/*
 * Draws a round countdown badge: a filled disc, an accent-coloured progress arc, and inside it
 * either an accent-tinted image or secondsLeft as text. onSizeChanged works out the geometry that
 * onDraw and setImage reuse. It also rescales any image that was stored before the view had a
 * size. secondsLeft and progressPercent are plain fields, so the caller must invalidate the view
 * after changing them.
 */
package com.lorrafen.lanvitec.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import crosspromotheme.CountdownColors

internal class CircleCountdownView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    /**
     * drawArc measures 270 degrees as the top, so the arc starts at twelve o'clock and sweeps
     * clockwise.
     */
    private val startAngle = 270f

    private val accentColor = CountdownColors.accent

    private var sourceImage: Bitmap? = null

    private var scaledImage: Bitmap? = null

    var secondsLeft: Long = 0

    private var padding: Float = 0f

    private var arcMargin: Float = 0f

    var progressPercent: Int = 100

    private val arcBounds = RectF()
    /**
     * These are placeholders until onSizeChanged sets the real centre.
     */
    private var centerX: Float = 54f
    private var centerY: Float = 54f
    private var imageSize: Int = 0

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        color = CountdownColors.background
        style = Paint.Style.FILL
    }
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        color = accentColor
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        color = accentColor
        style = Paint.Style.FILL
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val imagePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // the stroke width is the smallest padding used
        val padding = listOf(5f.toInt(), paddingLeft, paddingRight, paddingTop, paddingBottom).maxOrNull() ?: 0
        // This is read once here, so padding changed later is ignored; for example, paddings
        // 0,0,12,0 give 12 and all-zero paddings give 5.
        this.padding = padding.toFloat()
    }

    /**
     * Updates [scaledImage].
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the width drives the geometry: w=100 with padding 5 gives arcMargin 11.25, centerX
        // 50 and imageSize 33.
        arcMargin = (w - 2 * padding) * 0.25f / 2f
        centerX = w / 2f
        centerY = h / 2f
        imageSize = (centerX - padding - arcMargin).toInt()

        val source = sourceImage
        // An image set before layout is only stored; it is scaled and tinted here once the size is
        // known.
        if (source != null && imageSize > 0) {
            scaledImage = Bitmap.createScaledBitmap(source, imageSize, imageSize, true).apply {
                // The copy is redrawn onto itself through a LightingColorFilter that multiplies
                // its RGB by the accent colour and adds nothing.
                Canvas(this).drawBitmap(this, 0f, 0f, Paint().apply {
                    colorFilter = LightingColorFilter(accentColor, 0)
                })
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val image = scaledImage
        if (secondsLeft == 0L && image == null) {
            // no countdown and no image, don't show anything
            return
        }

        // The sweep is the elapsed share: 100 gives 0 degrees and 25 gives 270.
        val arcAngle = 360f - progressPercent * 360 * 0.01f
        // The bottom edge uses centerX, so the circle is sized from the width even on a taller
        // view.
        arcBounds.set(
            padding + arcMargin,
            padding + arcMargin,
            2 * centerX - padding - arcMargin,
            2 * centerX - padding - arcMargin
        )
        //use full circle to draw background
        canvas.drawArc(arcBounds, 0f, 360f, false, fillPaint)
        //draw progress arc
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, strokePaint)

        if (image != null) {
            canvas.drawBitmap(
                image,
                (centerX - (imageSize / 2)).toInt().toFloat(),
                (centerY - (imageSize / 2)).toInt().toFloat(),
                imagePaint
            )
        } else {
            val text = secondsLeft.toString()
            // The digits use imageSize as their text height, filling the space an image would
            // take.
            textPaint.textSize = imageSize.toFloat()
            val xPos = (measuredWidth / 2).toFloat()
            // Offsetting by half of descent plus ascent centres the glyphs vertically instead of
            // putting the baseline at the middle.
            val yPos = (measuredHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
                .toFloat()
            canvas.drawText(text, xPos, yPos, textPaint)
        }
    }

    /**
     * With a known size, the image is scaled and tinted, and progressPercent is reset to 100 so
     * the arc sweeps 0 degrees. Otherwise the bitmap is kept as given, and null clears both
     * fields.
     */
    fun setImage(image: Bitmap?) {
        val size = imageSize
        if (image != null && size > 0) {
            sourceImage = image
            scaledImage = Bitmap.createScaledBitmap(image, size, size, true)
                .apply {
                    Canvas(this).drawBitmap(this, 0f, 0f, Paint().apply {
                        colorFilter = LightingColorFilter(accentColor, 0)
                    })
                }
            progressPercent = 100
        } else {
            sourceImage = image
            scaledImage = image
        }

        // postInvalidate allows this to be called from any thread.
        postInvalidate()
    }

}
