/*
 * Encodes a string as a PDF417 symbol into an m4.b_2 matrix. Method a rejects other formats,
 * applies optional hints to a d5.e_2 encoder, and reads the margin and error-correction level,
 * which default to 30 and 2. buildMatrix then encodes, orients and scales the byte rows.
 * toBitMatrix copies the set cells into the output inside a margin on all four sides.
 */
package app.pdf417;

import e4.g_2;
import e4.t_2;
import e4.u_2;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements t_2 {

  @Override
  public m4.b_2 a(String contents,
                                 e4.a_2 format,
                                 int width,
                                 int height,
                                 Map<g_2,?> hints)
          throws u_2 {
    
    if (format != e4.a_2.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    d5.e_2 encoder = new d5.e_2();
    int margin = 30;
    int errorCorrectionLevel = 2;

    if (hints != null) {
      // Each hint value is cast to its expected type, so a value of another type throws
      // ClassCastException.
      if (hints.containsKey(g_2.PDF417_COMPACT)) {
        encoder.h((Boolean) hints.get(g_2.PDF417_COMPACT));
      }

      if (hints.containsKey(g_2.PDF417_COMPACTION)) {
        encoder.i((d5.c_2) hints.get(g_2.PDF417_COMPACTION));
      }

      if (hints.containsKey(g_2.PDF417_DIMENSIONS)) {
        d5.d_2 dimensions = (d5.d_2) hints.get(g_2.PDF417_DIMENSIONS);
        encoder.j(dimensions.a(),
          dimensions.c(),
          dimensions.b(),
          dimensions.d());
      }

      if (hints.containsKey(g_2.MARGIN)) {
        margin = ((Number) hints.get(g_2.MARGIN)).intValue();
      }

      if (hints.containsKey(g_2.ERROR_CORRECTION)) {
        errorCorrectionLevel = ((Number) hints.get(g_2.ERROR_CORRECTION)).intValue();
      }

      if (hints.containsKey(g_2.CHARACTER_SET)) {
        encoder.k(Charset.forName((String) hints.get(g_2.CHARACTER_SET)));
      }
    }
    return buildMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static m4.b_2 buildMatrix(d5.e_2 encoder,
                                              String contents,
                                              int errorCorrectionLevel,
                                              int width,
                                              int height,
                                              int margin) throws u_2 {
    encoder.e(contents, errorCorrectionLevel);
    byte[][] originalScale = encoder.f().b(1, 4);
    boolean rotated = false;
    // rotate when the requested orientation differs from the barcode's
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }
    // Scales use the possibly rotated dimensions, round down, and take the smaller so both fit.
    // Continuing the example, 100/20 = 5 and 300/80 = 3 give a scale of 3.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = Math.min(scaleX, scaleY);
    if (scale > 1) {
      // The grid is regenerated at the chosen scale rather than enlarging the rotated copy, so it
      // must be rotated again.
      byte[][] scaledMatrix =
              encoder.f().b(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(originalScale, margin);
  }

  
  private static m4.b_2 toBitMatrix(byte[][] input, int margin) {
    int width = input[0].length + 2 * margin;
    int height = input.length + 2 * margin;
    m4.b_2 output = new m4.b_2(width, height);
    output.a();
    // yOutput starts at output.g() - margin - 1 and falls by one per input row, so input rows are
    // written in reverse order.
    for (int y = 0, yOutput = output.g() - margin - 1; y < input.length; y++, yOutput--) {
      for (int x = 0; x < input[0].length; x++) {
        
        if (input[y][x] == 1) {
          output.l(x + margin, yOutput);
        }
      }
    }
    return output;
  }


  private static byte[][] rotate90(byte[][] input) {
    // Clockwise: (row, column) moves to (column, rows - 1 - row), so in a 2 by 3 input, (0, 2)
    // moves to (2, 1).
    byte[][] result = new byte[input[0].length][input.length];
    for (int row = 0, rowOutput = input.length - 1; row < input.length; row++, rowOutput--) {
      for (int column = 0; column < input[0].length; column++) {
        result[column][rowOutput] = input[row][column];
      }
    }
    return result;
  }

}
