/*
 * Name field of the group profile screen, drawn over a nine-slice input background with separate
 * normal and selected images. Both performAction and onHide open the owner's name editor, and it
 * never reports itself as pressed or hidden.
 */
package unnamed;

final class GroupProfileNameField extends ImageButton {
  private GroupProfileScreen owner;

  private NineSliceBackground inputStyle;

  GroupProfileNameField(GroupProfileScreen owner) {
    super("");
    this.owner = owner;
	this.inputStyle = new NineSliceBackground(
               "/img/lwuit/img_input02_normal.png",
               "/img/lwuit/img_input02_select.png",
               "", "", 8, 8, 8, 8);
	this.setRenderer(this.inputStyle);
	this.setFocusable(true);
  }

  public final void onHide() {
    GroupProfileScreen.openNameEditor(this.owner);
  }

  public final boolean isPressed() {
	return false;
  }

  public final boolean isVisible() {
    return true;
  }

  public final void performAction() {
    GroupProfileScreen.openNameEditor(this.owner);
  }
}
