/*
 * Places components at absolute positions inside a container switched to ScaleLayout, remembering
 * the last one placed so the next can be stacked beneath it.
 */
package unnamed;

public final class ComponentPlacer
{

    private Container container;
    private Component placedComponent;

    public ComponentPlacer(Container container1)
    {
        container = container1;
        container1.setLayout(new ScaleLayout());
    }

    private void placeInternal(Component component, int i, int j, int k, int l, boolean flag)
    {
        WidgetUtils.setPadding(component, 0, 0, 0, 0);
        // A negative width means the screen width minus the x margin on both sides, e.g. x 10 on a
        // 240-pixel screen gives 220.
        if(k < 0)
            k = DisplayManager.getInstance().getWidth() - (i << 1);
        component.setX(i);
        component.setY(j);
        component.setWidth(k);
        // A negative height is resolved only for MultilineLabel, from its preferred size; other
        // components keep the negative value.
        if(l < 0 && (component instanceof MultilineLabel))
        {
            if(flag)
            {
                WidgetUtils.setTextColor(component, 0, 0);
                WidgetUtils.setTextColor(component, 2, 0);
            }
            l = ((MultilineLabel)component).computePreferredSize(false).getHeight();
        }
        component.setHeight(l);
        container.addComponent(component);
        placedComponent = component;
    }

    public final void placeAt(Component component, int i, int j, int k, int l)
    {
        placeInternal(component, i, j, k, l, true);
    }

    /**
     * Needs an earlier placement. j is the gap below that component's bottom, e.g. previous y 40
     * and height 20 with j 5 gives y 65.
     */
    public final void placeBelow(Component component, int i, int j, int k, int l)
    {
        placeInternal(component, i, j + (placedComponent.getHeight() + placedComponent.getY()), k, l, true);
    }
}
