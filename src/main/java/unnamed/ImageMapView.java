/*
 * List item showing an image loaded from /img/imagemap/ followed by the current locale image name,
 * together with localized strings 115 and 135.
 */
package unnamed;

final class ImageMapView extends LabeledInputItem
{

    public ImageMapView(MessageListScreen screen, ListWidget listwidget)
    {
        super(listwidget, CommonUtils.loadImage((new StringBuffer("/img/imagemap/")).append(MessageListScreen.getTitle(screen)).toString(), false), LocalizedStrings.getString(115), LocalizedStrings.getString(135), null);
    }
}
