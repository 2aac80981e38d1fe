/*
 * Chat list widget whose rows come from ItemViewFactory. It listens to the group and contact
 * writers through two callback contexts with command ids 1800 and 1801, and visit calls onActivate
 * on each row that refers to the changed id. removeListeners detaches both only when the screen
 * has no parent form or that form is not shown.
 */
package unnamed;

public final class MessageListScreen extends ListWidget
    implements TaskVisitor
{

    private CallbackContext groupListener;
    private CallbackContext contactListener;

    public MessageListScreen()
    {
        groupListener = new CallbackContext(1800, this);
        contactListener = new CallbackContext(1801, this);
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setSpacing(this, 0);
        setListener(new ItemViewFactory(this));
    }

    public final void addListeners()
    {
        GroupDao.drainPending().getWriter().addListener(groupListener);
        ExtendedContactDao.drainPending().getWriter().addListener(contactListener);
    }

    public final void removeListeners()
    {
        Form form;
        if((form = getParentForm()) == null || !form.isShown())
        {
            GroupDao.drainPending().getWriter().removeListener(groupListener);
            ExtendedContactDao.drainPending().getWriter().removeListener(contactListener);
        }
    }

    /**
     * Repeatedly removes the first cell until the count reaches 0; an empty model is left as is.
     */
    public final void clearAllCells()
    {
        for(CellModel celllabel = getModel(); celllabel.getCount() > 0;)
            celllabel.removeCell(0);

    }

    public final void visit(CallbackContext context)
    {
        switch(context.getCommandId())
        {
        default:
            break;

        // Group change: rows with index 1 whose text equals the changed id are activated.
        case 1800: 
            String s = (String)context.getData();
            CellModel model = getModel();
            for(int i = 0; i < model.getCount(); i++)
            {
                Cell listcell;
                int l;
                if((l = (listcell = model.getCell(i)).getIndex()) == 1 && s.equals(listcell.getText()))
                    listcell.onActivate();
            }

            break;

        // Contact change: index 0 rows match on their text, while index 2 rows are cast to
        // ChatMemberListItem and match if they contain the id.
        case 1801: 
            String s1 = (String)context.getData();
            CellModel model1 = getModel();
            for(int j = 0; j < model1.getCount(); j++)
            {
                Cell listcell1;
                int i1;
                if((i1 = (listcell1 = model1.getCell(j)).getIndex()) == 0)
                {
                    if(s1.equals(listcell1.getText()))
                        listcell1.onActivate();
                } else
                {
                    ChatMemberListItem memberItem;
                    if(i1 == 2 && (memberItem = (ChatMemberListItem)listcell1).hasMember(s1))
                        listcell1.onActivate();
                }
            }

            break;
        }
    }

    /**
     * Ignores its argument and returns the image name for LocaleImages.currentKey.
     */
    static String getTitle(MessageListScreen screen)
    {
        return LocaleImages.getImageName(LocaleImages.currentKey);
    }
}
