/*
 * Turns text into an Aztec barcode bitmap. encode reads optional hints into a charset, an
 * error-correction value and a layer count. encodeAztec rejects other formats and calls
 * AztecEncoder, and renderMatrix scales the resulting module grid to the requested size. No state
 * is kept between calls, so one writer can serve any number of them.
 */
package barcode.aztec;

import barcode.BarcodeFormat;
import barcode.BarcodeWriter;
import barcode.EncodeHint;

import encoder.AztecCode;
import encoder.AztecEncoder;

import matrix.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements BarcodeWriter {

    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset, int ecLevel, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }

        return renderMatrix(AztecEncoder.encode(contents, ecLevel, layers, charset),
                width, height);
    }

    // Scales the code by a whole factor and centres it in an output of at least the requested size.
    private static BitMatrix renderMatrix(final AztecCode code, final int width, final int height) {
        final BitMatrix matrix = code.getMatrix();

        if (matrix == null) {
            throw new IllegalStateException();
        }

        final int inputWidth = matrix.getWidth();
        final int inputHeight = matrix.getHeight();

        // A requested size that is zero, negative or smaller than the code falls back to the
        // code's own size, so the output never crops the code.
        final int outputWidth = Math.max(width, inputWidth);
        final int outputHeight = Math.max(height, inputHeight);

        // This is the largest whole factor that fits both axes. For example, a 23×23 code asked
        // for 100×80 gives min(4, 3) = 3, so the code covers 69×69 pixels.
        final int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);

        // Halving the leftover centres the code: (100 - 69) / 2 = 15 on the left and (80 - 69) / 2
        // = 5 on top, with any odd pixel going to the right or bottom.
        final int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        final int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
        final BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // These values are used when hints is null or lacks a key: no charset, the value 33 and
        // zero layers, all passed on to AztecEncoder.encode.
        Charset charset = null;
        int errorCorrection = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHint.CHARACTER_SET)) {
                // Hint values are read through toString, so an unknown charset name or a
                // non-numeric value throws here.
                charset = Charset.forName(hints.get(EncodeHint.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHint.ERROR_CORRECTION)) {
                errorCorrection = Integer.parseInt(hints.get(EncodeHint.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHint.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHint.AZTEC_LAYERS).toString());
            }
        }

        return encodeAztec(contents, format, width, height, charset, errorCorrection, layers);
    }


}
