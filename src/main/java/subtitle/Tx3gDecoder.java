/*
 * Decodes timed-text samples into one styled Cue. The constructor reads style defaults from a 48-
 * or 53-byte initialization header, or falls back to fixed defaults. decode parses the sample's
 * length-prefixed text, applies those defaults as whole-text spans, then walks the trailing boxes
 * for per-range styles and a vertical position, and wraps the result in an EmptySubtitle.
 * applyStyles turns a bit mask into bold, italic, underline or normal spans.
 */
package subtitle;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import media.MathUtils;
import media.PathOutlineHelper;
import media.SubtitleWarnings;

import java.nio.charset.Charset;
import java.util.List;

import text.Charsets;

import session.Cue;
import session.DecoderException;
import session.PlanChoice;
import session.SubscribeCallback;

public final class Tx3gDecoder extends SubscribeCallback {

    public final float lineFraction;
    public final boolean hasKaraoke;
    public final String fontFamily;
    public final int defaultColor;
    public final int justification;
    public final int fontSize;
    public final PathOutlineHelper parser;

    public Tx3gDecoder(List initializationData) {
        super();
        this.parser = new PathOutlineHelper();

        // The header is read only when it is the single entry and 48 or 53 bytes long, leaving 5
        // or 10 name bytes from offset 43; "Serif" there selects serif, anything else sans-serif.
        if (initializationData.size() == 1
                && (((byte[]) initializationData.get(0)).length == 48
                        || ((byte[]) initializationData.get(0)).length == 53)) {
            byte[] initializationBytes = (byte[]) initializationData.get(0);
            justification = initializationBytes[24];
            // Bytes 26 to 29 are joined big-endian, e.g. FF 00 00 FF gives 0xFF0000FF.
            defaultColor =
                ((initializationBytes[26] & 0xFF) << 24) | ((initializationBytes[27] & 0xFF) << 16)
                    | ((initializationBytes[28] & 0xFF) << 8)
                    | ((initializationBytes[29] & 0xFF));
            String fontFamilyFromHeader =
                new String(
                    initializationBytes, 43, initializationBytes.length - 43, Charsets.UTF_8);
            if ("Serif".equals(fontFamilyFromHeader)) {
                fontFamily = "serif";
            } else {
                fontFamily = "sans-serif";
            }
            fontSize = initializationBytes[25] * 20;
            boolean frameRateMultipliedByOneHundred = (initializationBytes[0] & 0x20) != 0;
            hasKaraoke = frameRateMultipliedByOneHundred;
            if (hasKaraoke) {
                // Bytes 10 and 11 form an unsigned height divided by fontSize (byte 25 times 20,
                // e.g. 18 gives 360): 300 gives 0.833, while 400 gives 1.11, clamped to 0.95.
                int calculatedVideoTrackHeight = ((initializationBytes[10] & 0xFF) << 8) | (initializationBytes[11] & 0xFF);
                lineFraction =
                    MathUtils.clamp(((float) calculatedVideoTrackHeight / fontSize), 0.0F, 0.95F);
            } else {
                lineFraction = 0.85F;
            }
        } else {
            // Here defaultColor equals -1, so decode skips the default color span, and hasKaraoke
            // false keeps tbox boxes from dividing by the -1 fontSize.
            hasKaraoke = false;
            justification = 0;
            defaultColor = 0xFFFFFFFF;
            fontFamily = "sans-serif";
            lineFraction = 0.85F;
            fontSize = -1;
        }
    }

    @Override
    public final PlanChoice decode(byte[] data, int size, boolean reset)
            throws DecoderException {
        // A sample shorter than the 2-byte text length fails with DecoderException.
        parser.reset(data, size);
        if (!(parser.limit - parser.position >= 2)) {
            throw new DecoderException("Unexpected subtitle format.");
        }
        int cueTextSizeBytes = parser.readUnsignedShort();
        String cueTextString;
        if (cueTextSizeBytes == 0) {
            cueTextString = "";
        } else {
            int startPosition = parser.position;
            Charset charset = parser.readCharset();
            // Whatever readCharset consumed is taken off the declared length, e.g. length 10 with
            // 2 bytes consumed leaves 8; with no charset found the text is read as UTF-8.
            int bytesLeft = cueTextSizeBytes - (parser.position - startPosition);
            Charset utf8CharsetIfNull = charset == null ? Charsets.UTF_8 : charset;
            cueTextString = parser.readString(bytesLeft, utf8CharsetIfNull);
        }
        // Empty text returns the shared EMPTY subtitle with no cue and skips any boxes.
        if (cueTextString.isEmpty()) {
            return EmptySubtitle.EMPTY;
        }
        SpannableStringBuilder cueText = new SpannableStringBuilder(cueTextString);
        // Header style bits are compared with 0, so a justification of 0 adds no style span; the
        // 0xFF0000 mask sets the same bits as Spanned.SPAN_PRIORITY.
        applyStyles(cueText, justification, 0, 0, cueText.length(), 0xFF0000);

        int numSpans = cueText.length();
        if (defaultColor != -1) {
            // Rotates the low byte to the top: 0xFF0000FF becomes 0xFFFF0000.
            int color = ((defaultColor & 0xFF) << 24) | (defaultColor >>> 8);
            cueText.setSpan(
                new ForegroundColorSpan(color),
                0,
                numSpans,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_PRIORITY);
        }

        int fontFamilyLength = cueText.length();
        // Only serif differs from the "sans-serif" literal the constructor assigns, so only serif
        // headers get a TypefaceSpan.
        if (fontFamily != "sans-serif") {
            cueText.setSpan(
                new TypefaceSpan(fontFamily),
                0,
                fontFamilyLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_PRIORITY);
        }

        float verticalPlacement = lineFraction;

        // Add/apply/attach Spans according to any following style boxes.
        while (true) {
            int remainingSize = parser.limit - parser.position;
            // Fewer than 8 bytes cannot hold a box's size and type, so parsing stops.
            if (remainingSize < 8) {
                break;
            }
            int atomPosition = parser.position;
            int atomSize = parser.readInt();
            int atomType = parser.readInt();
            if (atomType == 1937013100) { // "styl"
                if (!(parser.limit - parser.position >= 2)) {
                    throw new DecoderException("Unexpected subtitle format.");
                }
                int styleRecordCount = parser.readUnsignedShort();
                // Each record is 12 bytes: start and end, 2 skipped bytes, a flag byte, 1 skipped
                // byte and a 4-byte color.
                for (int i = 0; i < styleRecordCount; i++) {
                    if (!(parser.limit - parser.position >= 12)) {
                        throw new DecoderException("Unexpected subtitle format.");
                    }
                    int start = parser.readUnsignedShort();
                    int end = parser.readUnsignedShort();
                    parser.skipBytes(2);
                    int styleFlags = parser.readUnsignedByte();
                    parser.skipBytes(1);
                    int colorAlpha = parser.readInt();

                    // An end past the text is cut to its length with a warning; an empty or
                    // reversed range, e.g. start 5 and end 3, is skipped with a warning.
                    if (end > cueText.length()) {
                        cueText.length();
                        SubtitleWarnings.warn();
                        end = cueText.length();
                    }
                    if (start >= end) {
                        SubtitleWarnings.warn();
                        continue;
                    }
                    // Record flags are compared with the header's justification, so a record
                    // repeating the header bits adds no style span.
                    applyStyles(cueText, styleFlags, justification, start, end, 0);
                    // The color span is set only when the record's color differs from the
                    // header's, and without the priority bits of the default color span.
                    if (colorAlpha != defaultColor) {
                        int rgb = ((colorAlpha & 0xFF) << 24) | (colorAlpha >>> 8);
                        cueText.setSpan(new ForegroundColorSpan(rgb), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (atomType == 1952608120 && hasKaraoke) { // "tbox"
                if (!(parser.limit - parser.position >= 2)) {
                    throw new DecoderException("Unexpected subtitle format.");
                }
                int graphicContentVerticalPosition = parser.readUnsignedShort();
                // Scaled by fontSize and clamped like lineFraction, e.g. 180 over 360 gives 0.5.
                verticalPlacement =
                    MathUtils.clamp(
                        (float) graphicContentVerticalPosition / fontSize,
                        0.0F,
                        0.95F);
            }
            // Jumping from the box start by its declared size skips unknown boxes and unread
            // bytes, so the next pass starts at the following box.
            parser.setPosition(atomPosition + atomSize);
        }

        final Cue construct = new Cue(cueText, null, null, null,
            verticalPlacement, 0, 0, -3.4028235E38F, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, false,
            0xFF000000, Integer.MIN_VALUE, 0.0F);
        // The returned EmptySubtitle shows this cue for every time from 0 on.
        return new EmptySubtitle(construct);
    }

    public static void applyStyles(
        SpannableStringBuilder cueText, int justification, int oldJustification, int start, int end, int partialMask) {
        // Equal masks add nothing; callers pass the baseline mask as oldJustification.
        if (justification == oldJustification) {
            return;
        }

        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | partialMask;
        // Bits 0x1, 0x2 and 0x4 pick bold, italic and underline; e.g. 0x5 gives a BOLD pru11tg
        // call plus an UnderlineSpan, and 0x8 gives a NORMAL call.
        boolean isBold = (justification & 0x1) != 0;
        boolean isItalic = (justification & 0x2) != 0;
        if (isBold) {
            if (isItalic) {
                com.applovin.exoplayer2.e.e.exbt3ah.pru11tg(Typeface.BOLD_ITALIC, cueText, start, end, flags);
            } else {
                com.applovin.exoplayer2.e.e.exbt3ah.pru11tg(Typeface.BOLD, cueText, start, end, flags);
            }
        } else if (isItalic) {
            com.applovin.exoplayer2.e.e.exbt3ah.pru11tg(Typeface.ITALIC, cueText, start, end, flags);
        }
        boolean isUnderlined = (justification & 0x4) != 0;
        if (isUnderlined) {
            cueText.setSpan(new UnderlineSpan(), start, end, flags);
        }
        if (!isUnderlined && !isBold && !isItalic) {
            com.applovin.exoplayer2.e.e.exbt3ah.pru11tg(Typeface.NORMAL, cueText, start, end, flags);
        }
    }
}
