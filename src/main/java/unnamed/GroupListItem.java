/*
 * List row for a group identified by the row's text: reload looks the group up, and applyGroup
 * copies its name and member count into the row. The group photo is requested only while
 * needsRefresh is set and the row is selected and near the viewport. onProfileImageLoaded stores
 * the result or restores the placeholder. Deselecting drops the icon so it is fetched again, and
 * compareForSort orders rows by name.
 */
package unnamed;

public final class GroupListItem extends AbstractListItem implements ProfileImageCallback {

    /**
     * The group's member count as text, e.g. a group of 5 gives "5"; null until applyGroup
     * receives a group.
     */
    private String groupIdText;

    public GroupListItem(ListWidget parent, String id) {
        super(parent, 3, id);

        // Starts with the group placeholder so the row shows an image before any request is made.
        icon = ProfileImageManager.getInstance().getGroupPhoto();
    }

    public void onDetach() {

    }

    public void onSelectionChanged(boolean temporary)
    {
        loadIcon();
        if (displayText == null) {
            reload(false);
        }
    }

    public void onDeselect() {
        icon = null;
        needsRefresh = true;
    }

    public void onLayout(int index, int command) {
        // 100: download the profile preview
        if(command == 100){
            ProfileImageManager.getInstance().downloadPreview(getText(), true);
        }else{
            // On non-touch devices any other command activates the row and reports it, with the
            // index, to the selection listener.
            if (!AppConfig.touchScreen) {
                init();
                ListWidget parent = getParent();
                CellListener listener;
                if(parent != null && (listener = parent.getSelectionListener()) != null)
                    listener.onItemSelected(this, index);
            }
        }
    }

    public void onProfileImageLoaded(String param1, boolean param2, int param3,
            Image2 image) {
        // 1: a thumbnail was delivered
        if(param3 == 1){
            if(image != null && this.icon != image){
                this.icon = image;
                requestRedraw();
            }
        }else{
            Image2 invisibleImage = ProfileImageManager.getInstance().getGroupPhoto();
            if(this.icon != invisibleImage){
                this.icon = invisibleImage;
                requestRedraw();
            }
        }
    }

    protected void loadIcon() {
        if (icon == null) {
            icon = ProfileImageManager.getInstance().getGroupPhoto();
        }
        if (!needsRefresh) {
            return;
        }
        if(!isSelected())
        	return;

        // Rows away from the viewport keep needsRefresh set so the request is tried again later.
        if(!getParent().isItemNearViewport(getListIndex())){
            return;
        }
        ProfileImageManager.getInstance().requestProfileImage(getText(), true, 48, this);
        needsRefresh = false;
        return;
    }

    public void onActivate()
    {
        reload(true);
    }

    public void reload(boolean updateImediate){
        Group group = GroupDao.drainPending().getGroup(getText(), null);
        applyGroup(group, updateImediate);
    }

    public void applyGroup(Group group, boolean updateImediate ){

        // A missing group leaves the name, count and refresh state unchanged.
        if(group != null){
            groupIdText = Integer.toString(group.getMemberCount());
            GroupDao.drainPending();
            displayText = GroupDao.nameOrDefault(group, UiImages.anonymousName);
            needsRefresh = true;
            if(updateImediate){
                requestRedraw();
            }
        }
    }

    public String getGroupIdText(){
        return groupIdText;
    }

    public void onChildChanged(Cell other)
    {
        super.onChildChanged(other);
        // Only a real photo is copied from the other row, never the group placeholder.
        if((other instanceof AbstractListItem) && ((AbstractListItem)other).icon != null
            && ((AbstractListItem)other).icon != ProfileImageManager.getInstance().getGroupPhoto()){
            icon = ((AbstractListItem)other).icon;
        }
        requestRedraw();
    }

    public int compareForSort(Object other) {
    	GroupListItem o = (GroupListItem)other;

        if(this == o) return 0;
        if(o == null) return 1;

        // Rows with empty names sort ahead of named ones; if both names are empty, this row is
        // placed first.
        if(CommonUtils.isEmpty(displayText))
            return -1;
        else if(CommonUtils.isEmpty(o.displayText))
            return 1;

        // Names are compared ignoring case; on a tie the case-sensitive comparison is reversed, so
        // "team" comes before "Team".
        int c = displayText.toLowerCase().compareTo(o.displayText.toLowerCase());
        if(c == 0) {
            c = o.displayText.compareTo(displayText);
        }
        return c;
    }

    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("[GroupListItem : ").append("displayName=").append(getDisplayText());
        buffer.append(", index=").append(getLayoutIndex()).append("]");
        return buffer.toString();
    }
}
