/*
 * A text span that forces a given Typeface for both drawing and measuring, and imitates any bold
 * or italic the paint's previous typeface had but the new one lacks.
 */
package com.example.sws;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface typeface;

	public CustomTypefaceSpan(String family, Typeface type) {
		super(family);
		typeface = type;
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		applyTypeface(textPaint, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint textPaint) {
		applyTypeface(textPaint, typeface);
	}

	/**
	 * Style bits set in the old typeface but missing from the new one are faked; an old
	 * BOLD_ITALIC with a NORMAL new typeface gives fake bold plus a -0.25 skew. A null old
	 * typeface counts as style 0 and fakes nothing.
	 */
	private static void applyTypeface(Paint paint, Typeface type) {
		int oldStyle;
		Typeface old = paint.getTypeface();
		if (old == null) {
			oldStyle = 0;
		} else {
			oldStyle = old.getStyle();
		}

		int fake = oldStyle & ~type.getStyle();
		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}

		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(type);
	}
}
