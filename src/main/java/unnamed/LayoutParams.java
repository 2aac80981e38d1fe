package unnamed;

/**
 * Дополнительные параметры расположения виджета в системе виджетов.
 */
public final class LayoutParams {
    /**
     * -1 marks an unset value. On first read a non-flow layout copies the flow layout's value and
     * keeps it, so later changes to the flow layout are not seen. The flow layout itself turns
     * unset into 0.
     */
    private int marginBottom = -1;
    private int marginLeft = -1;
    private int marginRight = -1;
    private int marginTop = -1;
    private int gap = -1;
    
    private Widget owner;
    
    /**
     * Параметры отображения на основе умолчательных.
     * @param pen виджет-владелец.
     */
    public LayoutParams(Widget pen) {
        super();
        // Every getter falls back through this owner's flow layout, so owner must not be null.
        this.owner = pen;
    }
    
    /**
     * Style.
     */
    private NativeHandle style;
    /**
     * Read style, falling back to the flow layout's style.
     * @return value of style.
     */
    public final NativeHandle getStyle() {
        // A null result is not cached, so the flow style is looked up again on each read until one
        // is found.
        if (style == null && owner.getFlowLayout() != this) {
            style = owner.getFlowLayout().getStyle();
        }
        return style;
    }
    /**
     * Задать стиль и обновить разметку.
     * @param value стиль.
     */
    public final void setStyle(final NativeHandle value) {
        style = value;
        // A new style relays out the owner at once, which the margin and gap setters do not do.
        owner.relayout();
    }
    
    /**
     * Margin top, falling back to the flow layout's value.
     */
    public final int getMarginTop() {
        // Flow marginTop 5 and this one unset: this reads 5, and still reads 5 after the flow
        // value becomes 9.
        if (marginTop == -1) {
            if (owner.getFlowLayout() != this) {
                marginTop = owner.getFlowLayout().getMarginTop();
                if (marginTop == -1) {
                    marginTop = 0;
                } 
            } else {
                marginTop = 0;
            }
        }
        return marginTop;
    }
    
    public final void setMarginTop(final int mtop) {
        marginTop = mtop;
    }
    
    public final int getMarginLeft() {
        if (marginLeft == -1) {
            if (owner.getFlowLayout() != this) {
                marginLeft = owner.getFlowLayout().getMarginLeft();
                if (marginLeft == -1) {
                    marginLeft = 0;
                } 
            } else {
                marginLeft = 0;
            }
        }
        return marginLeft;
    }
    
    public final void setMarginLeft(final int mleft) {
        marginLeft = mleft;
    }
    
    public final void resetMarginRight(int aMarginRight) {
        // Stores 0 rather than -1, so this layout stops falling back to the flow value.
        marginRight = 0;
    }
    
    public final int getMarginRight() {
        if (marginRight == -1) {
            if (owner.getFlowLayout() != this) {
                marginRight = owner.getFlowLayout().getMarginRight();
                if (marginRight == -1) {
                    marginRight = 0;
                } 
            } else {
                marginRight = 0;
            }
        }
        return marginRight;
    }
    
    public final void setMarginBottom(final int mbottom) {
        marginBottom = mbottom;
    }
    
    public final int getMarginBottom() {
        if (marginBottom == -1) {
            if (owner.getFlowLayout() != this) {
                marginBottom = owner.getFlowLayout().getMarginBottom();
                if (marginBottom == -1) {
                    marginBottom = 0;
                } 
            } else {
                marginBottom = 0;
            }
        }
        return marginBottom;
    }
    
    // Set gap.
    public final void setGap(int num) {
        // Passing -1 makes the gap unset again, so the next read falls back to the flow layout.
        gap = num;
    }
    
    public final int getGap() {
        if (gap == -1) {
            if (owner.getFlowLayout() != this) {
                gap = owner.getFlowLayout().getGap();
                if (gap == -1) {
                    gap = 0;
                } 
            } else {
                gap = 0;
            }
        }
        return gap;
    }
}
