package app.state;

import androidx.annotation.NonNull;

import app.ad.model.AdPlacement;
import app.ad.view3.AdEntry;

/**
 * Simple extension of AdEntry that stores some arbitrary label.
 */
public class LabelHolder extends AdEntry<AdPlacement> {

  /**
   * Null until setLabel runs; since the field is public, callers can also write it directly.
   */
  public String label;

  public LabelHolder(@NonNull AdPlacement adPlacement) {
    super(adPlacement);
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
