/*
 * Holds one widget's layout values (style, color, paddings and gap), where -1 or a null style
 * means unset. A getter that finds its value unset copies the value from the owner's flow layout
 * and keeps that copy, so later changes to the flow layout do not reach it. When this object is
 * itself the flow layout, unset numbers resolve to 0 instead.
 */
package unnamed;

/**
 * Дополнительные параметры расположения виджета в системе виджетов.
 */
public final class LayoutParams {
    /**
     * Backs getPaddingTop and setPaddingTop.
     */
    private int marginBottom = -1;
    private int marginLeft = -1;
    /**
     * Backs getPaddingBottom and setPaddingBottom.
     */
    private int marginRight = -1;
    /**
     * Backs getColor and setColor.
     */
    private int marginTop = -1;
    /**
     * Backs getMargin and setMargin.
     */
    private int gap = -1;
    private int paddingRight = -1;
    
    private Widget owner;
    
    /**
     * Параметры отображения на основе умолчательных.
     * @param pen виджет-владелец.
     */
    public LayoutParams(Widget pen) {
        super();
        // Getters dereference the owner whenever their value is unset, so pen must not be null.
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
    public final NativeHandle getFont() {
        // The identity check stops the flow layout from asking itself. A null style on the flow
        // layout leaves this one null, so the lookup repeats on the next call.
        if (style == null && owner.getFlowLayout() != this) {
            style = owner.getFlowLayout().getFont();
        }
        return style;
    }
    /**
     * Задать стиль и обновить разметку.
     * @param value стиль.
     */
    public final void setFont(final NativeHandle value) {
        style = value;
        // Of all the setters, only this one makes the owner lay itself out again.
        owner.relayout();
    }
    
    /**
     * Text color, falling back to the flow layout's value.
     */
    public final int getColor() {
        // Flow color 5 and this one unset: this reads 5, and still reads 5 after the flow
        // value becomes 9.
        if (marginTop == -1) {
            if (owner.getFlowLayout() != this) {
                marginTop = owner.getFlowLayout().getColor();
                if (marginTop == -1) {
                    marginTop = 0;
                } 
            } else {
                marginTop = 0;
            }
        }
        return marginTop;
    }
    
    /**
     * Passing -1 marks the value unset again, so the next getColor copies it afresh from the flow
     * layout.
     */
    public final void setColor(final int mtop) {
        marginTop = mtop;
    }
    
    public final int getPaddingLeft() {
        if (marginLeft == -1) {
            if (owner.getFlowLayout() != this) {
                marginLeft = owner.getFlowLayout().getPaddingLeft();
                if (marginLeft == -1) {
                    marginLeft = 0;
                } 
            } else {
                marginLeft = 0;
            }
        }
        return marginLeft;
    }
    
    public final void setPaddingLeft(final int mleft) {
        marginLeft = mleft;
    }
    
    public final void setPaddingBottom(int aMarginRight) {
        marginRight = aMarginRight;
    }

    /**
     * Uses the same lazy copy as getColor, stored in marginRight.
     */
    public final int getPaddingBottom() {
        if (marginRight == -1) {
            if (owner.getFlowLayout() != this) {
                marginRight = owner.getFlowLayout().getPaddingBottom();
                if (marginRight == -1) {
                    marginRight = 0;
                } 
            } else {
                marginRight = 0;
            }
        }
        return marginRight;
    }
    
    public final void setPaddingRight(final int mright) {
        paddingRight = mright;
    }

    public final int getPaddingRight() {
        if (paddingRight == -1) {
            if (owner.getFlowLayout() != this) {
                paddingRight = owner.getFlowLayout().getPaddingRight();
                if (paddingRight == -1) {
                    paddingRight = 0;
                }
            } else {
                paddingRight = 0;
            }
        }
        return paddingRight;
    }

    public final void setPaddingTop(final int mbottom) {
        marginBottom = mbottom;
    }
    
    /**
     * Uses the same lazy copy as getColor, stored in marginBottom.
     */
    public final int getPaddingTop() {
        if (marginBottom == -1) {
            if (owner.getFlowLayout() != this) {
                marginBottom = owner.getFlowLayout().getPaddingTop();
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
    public final void setMargin(int num) {
        gap = num;
    }
    
    /**
     * Widget.adjustWidthToChildren subtracts this gap, with each shown child's width, from the
     * maximum width. For example, a maximum of 100 and one shown child of width 30 with gap 4
     * leave 66.
     */
    public final int getMargin() {
        if (gap == -1) {
            if (owner.getFlowLayout() != this) {
                gap = owner.getFlowLayout().getMargin();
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
