/*
 * List row for a contact identified by the row's text. load fills the display name and status line
 * from the contact store, and loadIcon requests the profile photo, which arrives through
 * onProfileImageLoaded. Icon requests are made only for selected rows near the viewport, and
 * needsRefresh marks when a new request is due; deselecting drops the icon so it is fetched again.
 * A nonzero priority makes both load and loadIcon do nothing. compareForSort orders rows by name,
 * ignoring case first.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public class FriendListItem extends AbstractListItem
    implements ProfileImageCallback
{

    private String statusMessage;
    private boolean nameMissing;
    /**
     * Holds the priority given at construction; any nonzero value stops both text and icon from
     * loading.
     */
    private int flags;

    public FriendListItem(ListWidget parent, String id)
    {
        this(parent, 0, id, 0);
    }

    public FriendListItem(ListWidget parent, int type, String id)
    {
        this(parent, type, id, 0);
    }

    public FriendListItem(ListWidget parent, int type, String id, int priority)
    {
        super(parent, type, id);
        statusMessage = new String();
        nameMissing = false;
        flags = 0;
        flags = priority;
    }

    public final void setStatusMessage(String message)
    {
        statusMessage = message;
    }

    public final String getStatusMessage()
    {
        return statusMessage;
    }

    /**
     * Fills displayText on first use from the contact's title, or with the anonymous name and
     * nameMissing set when no contact is found; later calls return the stored value.
     */
    private String resolveDisplayName()
    {
        if(displayText == null){
            StatusTextFormatter dto = ExtendedContactDao.drainPending().getContactById(getText(), null);
            if(dto != null)
            {
                displayText = dto.getTitle();
            } else{
                displayText = UiImages.anonymousName;
                nameMissing = true;
            }
        }
        return displayText;
    }

    public final boolean isNameMissing(){
        resolveDisplayName();
        return nameMissing;
    }

    public void onActivate(){
        load(true);
    }

    public void load(boolean updateImediate)
    {
        if(flags != 0){
            return;
        }

        String name = "";
        String statusMessage = "";
        StatusTextFormatter dto = ExtendedContactDao.drainPending().getContactById(getText(), null);
        if(dto != null)
        {
            name = dto.getTitle();
        } else{
        	name = UiImages.anonymousName;
        	nameMissing = true;
        }

        // Row index 12 shows the formatter's status text; other rows use the status message and
        // keep an empty string when it is null.
        if(dto != null && dto.getStatus() != null)
        {
            if(this.getIndex() == 12){
                statusMessage = dto.getStatusText();
            }else{
                String text = dto.getStatus().getStatusMessage();
                if(text != null){
                    statusMessage = text;
                }
            }
        }

        this.statusMessage = statusMessage;
        displayText = name;
        // Marks the icon for reload so the next getIcon requests a fresh photo.
        needsRefresh = true;
        if(updateImediate){
            requestRedraw();
        }

    }

    protected void loadIcon()
    {
        if(flags != 0){
            return;
        }
        if (icon == null) 
            icon = ProfileImageManager.getInstance().getPersonPhoto();
        if (!needsRefresh) 
            return;
        // No request is made for unselected rows or rows away from the viewport; needsRefresh
        // stays set so a later call tries again.
        if(!isSelected())
        	return;
        if(!getParent().isItemNearViewport(getListIndex())){
            return;
        }
        ProfileImageManager.getInstance().requestProfileImage(getText(), false, 48, this);
        needsRefresh = false;
        return;
    }

    public void onProfileImageLoaded(String flags, boolean contact, int param3, Image2 image){
        // 1: a thumbnail was delivered
        if(param3 == 1){
            if(image != null && this.icon != image){
                this.icon = image;
                requestRedraw();
            }
        } else{
            // Any other result puts the generic person photo back.
            Image2 invisibleImage = ProfileImageManager.getInstance().getPersonPhoto();
            if(this.icon != invisibleImage){
                this.icon = invisibleImage;
                requestRedraw();
            }
        }
    }

    public void onDetach(){
        needsRefresh = true;
    }

    /**
     * Text is loaded, without an immediate redraw, only when nothing has filled displayText yet.
     */
    public void onSelectionChanged(boolean temporary)
    {
        loadIcon();
        if (displayText == null) {
            load(false);
        }
    }

    public void onDeselect() {
        icon = null;
        needsRefresh = true;
    }

    public void onLayout(int index, int command){
        // 100: download the profile preview
        if(command == 100){
            ProfileImageManager.getInstance().downloadPreview(getText(), false);
        }else{
            // On non-touch devices any other command activates the row through init and reports
            // it, with the index, to the parent's selection listener.
            if (!AppConfig.touchScreen) {
                init();
                ListWidget parent = getParent();
                CellListener listener;
                if(parent != null && (listener = parent.getSelectionListener()) != null)
                    listener.onItemSelected(this, index);
            }
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[FriendListItem : id=");
        buffer.append(getText());
        buffer.append(", displayName=");
        buffer.append(resolveDisplayName());
        buffer.append(", statusMessage=");
        buffer.append(statusMessage);
        buffer.append(", index=");
        buffer.append(getLayoutIndex());
        buffer.append("]");
        return buffer.toString();
    }

    public void onChildChanged(Cell other)
    {
        super.onChildChanged(other);
        // A photo from the other row is kept only when it is a real image and not the person
        // placeholder.
        if((other instanceof AbstractListItem) && ((AbstractListItem)other).icon != null 
            && ((AbstractListItem)other).icon != ProfileImageManager.getInstance().getPersonPhoto()){
            icon = ((AbstractListItem)other).icon;
        }
        requestRedraw();
    }

    public int compareForSort(Object other)
    {
    	FriendListItem o = (FriendListItem)other;

        if(this == o) return 0;
        if(o == null) return 1;

        // The case-insensitive name comparison decides first. Names that differ only in case fall
        // back to a reversed case-sensitive comparison, so "bob" sorts before "Bob".
        int c = resolveDisplayName().toLowerCase().compareTo(o.resolveDisplayName().toLowerCase());
        if(c == 0) {
            c = (o.displayText).compareTo(displayText);
        }
        return c;
    }

    public int getPriority() {
        return flags;
    }
}
