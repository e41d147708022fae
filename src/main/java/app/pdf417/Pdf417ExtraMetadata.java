/*
 * Mutable holder for segment metadata that Pdf417Reader attaches to decoded results; this class
 * offers setters only.
 */
package app.pdf417;

public final class Pdf417ExtraMetadata {

  private int segmentIndex;
  private String fileId;
  private int[] optionalData;
  private boolean lastSegment;

  
  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }


  public void setFileId(String fileId) {
    this.fileId = fileId;
  }


  public void setOptionalData(int[] optionalData) {
    this.optionalData = optionalData;
  }

  
  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }
}
