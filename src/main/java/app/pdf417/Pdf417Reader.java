/*
 * Decodes PDF417 symbols. decodeAll passes the image and hints to c5.a_2.b. For each point array
 * in that result, it calls j_2.i with points 4 to 7 and a codeword-width range derived from all
 * eight points. Each outcome is wrapped as a PDF_417 p_2 carrying the error-correction level and
 * any Pdf417ExtraMetadata. Both single-result entry points call decodeAll with multiple set to
 * false and keep the first element.
 */
package app.pdf417;

import a5.j_2;

import e4.e_2;
import e4.h_2;
import e4.l_2;
import e4.n_2;
import e4.p_2;
import e4.q_2;
import e4.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements n_2 {

  private static p_2[] decodeAll(e4.c_2 image, Map<e_2,?> hints, boolean multiple)
      throws l_2, h_2, e4.d_2 {
    List<p_2> results = new ArrayList<>();
    c5.b_2 detectorResult = c5.a_2.b(image, hints, multiple);
    for (r_2[] points : detectorResult.b()) {
      m4.e_2 decoderResult = j_2.i(detectorResult.a(),
          points[4],
          points[5],
          points[6],
          points[7],
          getMinCodewordWidth(points),
          getMaxCodewordWidth(points));
      p_2 result = new p_2(decoderResult.g(), decoderResult.d(),
          points, e4.a_2.PDF_417);
      result.h(q_2.ERROR_CORRECTION_LEVEL,
          decoderResult.b());
      Pdf417ExtraMetadata pdf417ExtraMetadata =
          (Pdf417ExtraMetadata) decoderResult.c();
      // Metadata is attached only when the decoder supplies it, so readers of the result must
      // allow for its absence.
      if (pdf417ExtraMetadata != null) {
        result.h(q_2.PDF417_EXTRA_METADATA, pdf417ExtraMetadata);
      }
      results.add(result);
    }
    return results.toArray(new p_2[results.size()]);
  }

  /**
   * Largest of the four pair distances. Pairs (6,2) and (7,3) are scaled by 17/18 in integer math,
   * multiplying first: a distance of 100 counts as 1700 / 18 = 94.
   */
  private static int getMaxCodewordWidth(r_2[] p) {
    return Math.max(
            Math.max(getDistance(p[0], p[4]), getDistance(p[6], p[2]) * 17 / 18),
            Math.max(getDistance(p[1], p[5]), getDistance(p[7], p[3]) * 17 / 18));
  }

  /**
   * A missing point yields 0, so an absent pair never raises the maximum.
   */
  private static int getDistance(r_2 a, r_2 b) {
    return a != null && b != null ? (int) Math.abs(a.c() - b.c()) : 0;
  }

  private static int getMinCodewordWidth(r_2[] p) {
    return Math.min(
            Math.min(getMinDistance(p[0], p[4]), getMinDistance(p[6], p[2]) * 17 / 18),
            Math.min(getMinDistance(p[1], p[5]), getMinDistance(p[7], p[3]) * 17 / 18));
  }

  private static int getMinDistance(r_2 a, r_2 b) {
    return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.c() - b.c());
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  @Override
  public p_2 a(e4.c_2 image)
          throws l_2, h_2, e4.d_2 {
    return b(image, null);
  }

  @Override
  public p_2 b(e4.c_2 image, Map<e_2,?> hints)
          throws l_2, h_2, e4.d_2 {
    p_2[] result = decodeAll(image, hints, false);
    if (result == null || result.length == 0 || result[0] == null) {
      // Also thrown when the first slot is null; any further results are discarded.
      throw l_2.a();
    }
    return result[0];
  }
}
