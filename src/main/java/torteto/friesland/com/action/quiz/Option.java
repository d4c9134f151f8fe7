/*
 * Holds one answer choice of a quiz question: its text and two flags, whether it is marked as the
 * right answer and whether the user picked it.
 */
package torteto.friesland.com.action.quiz;

public class Option {

  String mOption = "";
  boolean isTrue = false;
  boolean isSelected = false;

  public Option(String option, boolean aTrue, boolean selected) {
    mOption = option;
    isTrue = aTrue;
    isSelected = selected;
  }

  public String getOption() {
    return mOption;
  }

  public boolean isTrue() {
    return isTrue;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setTrue(boolean aTrue) {
    isTrue = aTrue;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
