package unnamed;

/**
 * Generic class responsible for drawing text labels, buttons and lists.
 */
public class TextPainter extends PainterBase
  implements ModelListener {



  /**
   * This is called to render a simple text {@linkplain Label label } to the
   * specified {@linkplain Graphics2 graphics context}. This method may
   * modify the context's clip rectangle (although it should restore it), but
   * may not modify any other parameters.
   * @param graphics The context to which the text label will be drawn.
   * @param label  The label to draw.
   */
  public final void paintLabel( final Graphics2 graphics ,
                                final Label label ) {
    this.paintContent( graphics,
                       label,
                       label.getImageInternal(),
                       null,
                       0 );
  }



  /**
   * This is called to render a text {@linkplain TextLabel label } to the
   * specified {@linkplain Graphics2 graphics context}. This method may
   * modify the context's clip rectangle (although it should restore it), but
   * may not modify any other parameters.
   * @param graphics
   * The context to which the text label will be drawn.
   * @param label The label to draw.
   */
  public final void paintButton( final Graphics2 graphics ,
                                 final TextLabel label ) {
    this.paintContent( graphics,
                       label,
                       label.getImage(),
                       null,
                       0 );
  }



  /**
   * Draws a {@linkplain ListBox} widget.
   * @param graphics The target graphics context.
   * @param widget The widget to render.
   */
  public final void paintList( final Graphics2 graphics ,
                               final ListBox widget ) {

    // An empty list only refreshes its empty state and draws no background.
    if( widget.isEmpty() ) {
      widget.refreshEmpty();
      return;
    }

    // First, draw the background.
    this.paintBackground( graphics ,
                          widget );

    // Sides 1 and 3 are left and right and take the RTL flag, so they swap in RTL. Top and bottom
    // never swap.
    final int padLeft = widget.getPadding().getSide( widget.isRtl() ,
                                                     1 );
    final int padRight = widget.getPadding().getSide( widget.isRtl() ,
                                                      3 );
    final int padTop = widget.getPadding().getSide( false ,
                                                    0 );
    final int padBottom = widget.getPadding().getSide( false ,
                                                       2 );
    final int rows = widget.getItemCount();
    final int clipX = graphics.getClipWidth();
    // The clip is shrunk by top and bottom padding, so a row reaching into the padding counts as
    // not fitting.
    final int clipY = graphics.getClipHeight() + padTop;
    final int clipWidth = graphics.getWidth();
    final int clipHeight = graphics.getHeight() - padTop - padBottom;
    final Font font = widget.getPadding().getFont();
    final int itemHeight = font.getHeight();
    boolean rendered = false;
    final int alignment =
      TextPainter.swapAlignment( widget ,
                                 widget.getPadding().getAlignment() );

    // Row r sits at y - scroll + padTop + r * (spacing + itemHeight). With spacing 2, font height
    // 14, scroll 20 and padTop 3, row 3 lands at y + 31.
    for( int r = 0; r < rows; r++ ) {
      int itemX = widget.getX() + padLeft;
      final int itemY =
        widget.getY() - widget.getScrollOffset() + padTop + ( widget
          .getRowSpacing() + itemHeight ) * r;

      // A row is drawn only when it overlaps the clip and its bottom fits inside it. A row taller
      // than the clip is drawn anyway, so it can still show.
      if( Bounds.intersects( itemX ,
                             itemY ,
                             widget.getWidth() ,
                             itemHeight ,
                             clipX ,
                             clipY ,
                             clipWidth ,
                             clipHeight )
        && ( itemHeight > clipHeight || itemY + itemHeight <= clipY + clipHeight ) ) {
        // Render only rows that fit.
        final String itemText = widget.getItemText( r );
        String ss = "";
        // When this constraint bit is set, the text becomes one asterisk per character, so the
        // length is kept.
        if( ( widget.getConstraints() & 0x10000 ) != 0 ) {
          // Mask the text with asterisks.
          for( int i = 0; i < itemText.length(); i++ ) {
            ss += "*";
          }
        } else {
          ss = itemText;
        }

        // Alignments other than right and center leave itemX at the left padding. Centering
        // 40-wide text in a 100-wide list with pads 5 and 5 gives x + 5 + 25.
        switch( alignment ) {

        case 3: { // right
          itemX =
            widget.getX() + widget.getWidth() - padRight - font.stringWidth( ss );
          break;
        }

        case 4: { // center
          itemX =
            itemX + ( widget.getWidth() - padLeft - padRight - font
              .stringWidth( ss ) ) / 2;
          break;
        }

        }

        // The clip is narrowed for each row and then restored, so later drawing gets the original
        // clip.
        final int[] clipRect = graphics.getClipRect();
        graphics.fillRect( new int[] {
            clipRect[ 0 ] + padLeft ,
            clipRect[ 1] ,
            clipRect[2] - padLeft - padRight ,
            clipRect[3]} );
        graphics.drawString( ss ,
                             itemX ,
                             itemY ,
                             widget.getPadding().getTextColor() );
        graphics.fillRect( clipRect );
        rendered = true;
      } else if( rendered ) {
        return;
      }
    }

  }



  /**
   * Measures the text label and images and, combined with the passed padding,
   * returns the size of the widget.
   * @param label The label whose size to measure.
   * @return The measured size.
   */
  public final Size measureLabel( final Label label ) {
    return TextPainter.measureContent( label ,
                                       new Image2[] {
                                           label.getImage() ,
                                           label.getAltImage1() ,
                                           label.getAltImage2()} ,
                                       null );
  }



  /**
   * Measures the text label and images and, combined with the passed padding,
   * returns the size of the widget.
   * @param label The label whose size to measure.
   * @return The measured size.
   */
  public final Size measureButton( final TextLabel label ) {
    return TextPainter.measureContent( label ,
                                       new Image2[] {label.getImage()} ,
                                       null );
  }



  /**
   * Measures the scrollable list's size.
   * @param widget
   *          The widget whose size to measure.
   * @param visible
   *          Whether to measure only the visible rows.
   * @return The measured size of the widget.
   */
  public final Size measureList( final ListBox widget ,
                                 final boolean visible ) {
    // Padding here ignores RTL, since left and right are only summed.
    int width = 0;
    int height = 0;

    final Padding pad = widget.getPadding();
    final int padLeft = pad.getSide( false ,
                                     1 );
    final int padRight = pad.getSide( false ,
                                      3 );
    final int padTop = pad.getSide( false ,
                                    0 );
    final int padBottom = pad.getSide( false ,
                                       2 );

    if( !widget.isEmpty() ) {
      final Font font = pad.getFont();
      String sampleLine = "";

      // A single-line list measures its prototype text. Otherwise the width is the sample text
      // width times the column count.
      if( widget.getLineCount() == 1 ) {
        sampleLine = widget.getPrototypeText();
        width = font.stringWidth( sampleLine );
      } else {
        final String s = ListBox.sampleText();
        width = font.stringWidth( s ) * widget.getColumns();
      }

      int rows;
      if( visible ) {
        rows = widget.getVisibleRowCount();
      } else {
        rows = widget.getItemCount();
      }
      height = ( font.getHeight() + widget.getRowSpacing() ) * rows;

      final int columns = widget.getColumns();
      String testString = "";

      for( int i = 0; i < columns; i++ ) {
        testString += ListBox.sampleText();
      }

      // Takes the larger of that width and the width of the joined sample strings.
      if( columns > 0 ) {
        width = Math.max( width ,
                          font.stringWidth( testString ) );
      }

      // Keeps the height at least rows times font height when row spacing is negative.
      height = Math.max( height ,
                         font.getHeight() * rows );

    } else {

      // An empty list is measured from its editor. A fixed-height or full measure uses the larger
      // of the content height and the line heights.
      final TextEditorBase editor = widget.getEditor();
      width = editor.getWidth();

      final int contentHeight =
        editor.getFont().getHeight() + editor.getLineMarginHeight();
      final int linesHeight = contentHeight * widget.getLineCount();

      if( widget.isFixedHeight() || !visible ) {
        height = Math.max( editor.getContentHeight() ,
                           linesHeight );
      } else {
        height = editor.getHeight();
      }
    }

    // Padding is added in both branches.
    width = width + ( padLeft + padRight );
    height = height + ( padTop + padBottom );
    return new Size( width ,
                     height );
  }



  /**
   * Swaps text alignment for RTL support.
   * @param c The component whose text is being swapped.
   * @param a The alignment constant to swap.
   * @return The swapped value.
   */
  private static int swapAlignment( final Component c ,
                                    final int a ) {
    // In RTL only 1 and 3 swap. Other values pass through unchanged. This is used both for
    // alignment and for text position, so text beside an image mirrors too.
    if( c.isRtl() ) {
      switch( a ) {

      case 1: { // left
        return 3; // right
      }

      case 3: { // right
        return 1; // left
      }

      }
    }

    return a;
  }



  /**
   * Measures the text label and images and, combined with the label's
   * padding, returns the size of the widget.
   * @param label The label whose size to measure.
   * @param images The images to measure.
   * @param extra An additional image; not used for measuring.
   * @return The measured size.
   */
  private static Size measureContent( final TextLabel label ,
                                      final Image2[] images ,
                                      final Image2 extra ) {
    // Images give the widest and tallest box. Text above or below adds height, text beside adds
    // width. With a 16x16 image, text 40 wide and font height 12 on the right, gap 4 and padding 2
    // on each side, the result is 64x20.
    int width = 0;
    int height = 0;
    final Padding padding = label.getPadding();
    final int imageText = label.getTextGap();

    for( int i = 0; i < images.length; i++ ) {
      final Image2 image = images[ i ];
      if( image != null ) {
        width = Math.max( width ,
                          image.getWidth() );
        height = Math.max( height ,
                           image.getHeight() );
      }
    }

    final String text = label.getText();
    Font font = padding.getFont();
    // A label whose padding has no font is measured with the default font.
    if( font == null ) {
      font = Font.getDefault();
    }

    if( text != null && text.length() > 0 ) {
      switch( label.getTextPosition() ) {

      case 0: { // text above the image
        // FALL THROUGH
      }

      case 2: { // text below the image
        width = Math.max( width ,
                          font.stringWidth( text ) );
        height += font.getHeight();
        break;
      }

      case 1: { // text left of the image
        // FALL THROUGH
      }

      case 3: { // text right of the image
        width += font.stringWidth( text );
        height = Math.max( height ,
                           font.getHeight() );
        break;
      }
      }
    }

    // The gap is added only when the first image and non-empty text are both present.
    if( images[ 0 ] != null && text != null && text.length() > 0 ) {

      switch( label.getTextPosition() ) {

      case 0: { // text above the image
        // FALL THROUGH
      }

      case 2: { // text below the image
        height += imageText;
        break;
      }

      case 1: { // text left of the image
        // FALL THROUGH
      }

      case 3: { // text right of the image
        width += imageText;
        break;
      }
      }
    }

    // Padding is added only to a non-zero dimension, so a label with no text and no images
    // measures 0x0.
    if( height != 0 ) {
      height +=
        padding.getSide( false ,
                         0 ) + padding.getSide( false ,
                                                2 );
    }
    if( width != 0 ) {
      width += padding.getSide( label.isRtl() ,
                                3 ) + padding.getSide( label
        .isRtl() ,
                                                       1 );
    }

    return new Size( width ,
                     height );
  }



  /**
   * Draws the text label and its image to the passed graphics context.
   * @param graphics
   *          The target graphics context.
   * @param widget
   *          The label to draw.
   * @param image
   *          The image to draw next to the text, or {@code null}.
   * @param altImage
   *          An additional image; not drawn.
   * @param spacing
   *          Not used.
   */
  private void paintContent( final Graphics2 graphics ,
                             final TextLabel widget ,
                             final Image2 image ,
                             final Image2 altImage ,
                             final int spacing ) {
    this.paintBackground( graphics ,
                          widget );

    final int imageTextGap = widget.getTextGap();

    String text = widget.getText();
    final Padding padding = widget.getPadding();
    int contentX = widget.getX();
    int contentY = widget.getY();
    // constraints holds the widget height and is used for vertical centering.
    final int constraints = widget.getHeight();
    final int width = widget.getWidth();
    final boolean isRTL = widget.isRtl();
    final int offLeft = padding.getSide( isRTL ,
                                         1 );
    final int offRight = padding.getSide( isRTL ,
                                          3 );
    final int offTop = padding.getSide( false ,
                                        0 );
    final int offBottom = padding.getSide( false ,
                                           2 );
    final Font font = padding.getFont();

    int fontHeight = 0;
    if( text == null ) {
      text = "";
    }
    if( text.length() > 0 ) {
      fontHeight = font.getHeight();
    }
    contentX += offLeft;
    contentY += offTop;
    final int alignment =
      TextPainter.swapAlignment( widget ,
                                 padding.getAlignment() );
    final int textPosition =
      TextPainter.swapAlignment( widget ,
                                 widget.getTextPosition() );
    // Room for text is the width inside the padding, less the image width when the image sits
    // beside the text.
    int possibleTextWidth = width - offRight - offLeft;

    // Text beside the image has less room.
    if( image != null
      && ( textPosition == 3 || textPosition == 1 ) ) {
      possibleTextWidth -= image.getWidth();
    }
    final int maxTextWidth = possibleTextWidth;
    // With alignment 1, x stays at the left padding and only vertical centering applies.
    if( alignment == 1 ) {

      switch( textPosition ) {

      case 0: {
        // FALL THROUGH
      }

      case 2: {
        // Centers the stacked block vertically. With height 40, pads 2 and 2, a 16-high image, gap
        // 4 and font height 12, this adds (40 - 36) / 2 = 2.
        contentY +=
          ( constraints - ( offTop + offBottom
            + ( image != null ? image.getHeight() + imageTextGap : 0 ) + fontHeight ) ) / 2;
        break;
      }

      case 1: {
        // FALL THROUGH
      }

      case 3: {
        final int height =
          Math.max( image != null ? image.getHeight() : 0 ,
                    fontHeight );

        contentY +=
          ( constraints - ( offTop + offBottom + height ) ) / 2;
        break;
      }
      }
    } else if( alignment == 4 ) {

      switch( textPosition ) {

      case 0: {
        // FALL THROUGH
      }

      case 2: {
        final int maxWidth =
          offLeft + offRight + Math.max( image != null ? image.getWidth() + widget.getTextGap()
                                        : 0 ,
                                         font.stringWidth( text ) );
        // Clamped so content wider than the widget never starts left of the left padding.
        contentX = Math.max( contentX + ( width - maxWidth ) / 2 ,
                             widget.getX() + offLeft );
        contentY +=
          ( constraints - ( offTop + offBottom
            + ( image != null ? image.getHeight() + imageTextGap : 0 ) + fontHeight ) ) / 2;
        break;
      }

      case 1: {
        // FALL THROUGH
      }

      case 3: {
        final int maxWidth =
          offLeft + offRight + ( image != null ? image.getWidth() + widget.getTextGap()
                                : 0 ) + font.stringWidth( text );

        contentX = Math.max( contentX + ( width - maxWidth ) / 2 ,
                             widget.getX() + offLeft );
        contentY +=
          ( constraints - ( offTop + offBottom + Math.max( image != null ? image.getHeight() : 0 ,
                                                           fontHeight ) ) ) / 2;
        break;
      }
      }
    } else if( alignment == 3 ) {

      switch( textPosition ) {

      case 0: {
        // FALL THROUGH
      }

      case 2: {
        final int maxWidth = ( image != null ? image.getWidth() : 0 );
        // Right-aligns the wider of image and text, clamped at the left padding.
        contentX =
          Math.max( widget.getX() + width - offRight - Math.max( maxWidth ,
                                                                 font.stringWidth( text ) ) ,
                    widget.getX() + offLeft );
        contentY +=
          ( constraints - ( offTop + offBottom
            + ( image != null ? image.getHeight() + imageTextGap : 0 ) + fontHeight ) ) / 2;
        break;
      }

      case 1: {
        // FALL THROUGH
      }

      case 3: {

        final int imageWidth =
          image != null ? image.getWidth() + imageTextGap : 0;

        // The truncated width only places the content. paintText still draws the full text, cut by
        // its clip.
        final String newText =
          LayoutUtil.truncateToWidth( text ,
                                         maxTextWidth ,
                                         font );
        final int textWidth = font.stringWidth( newText );
        int lx = widget.getX() + widget.getWidth() - offRight - textWidth - imageWidth;
        if( widget.isRtl() ) {
          contentX = Math.max( lx ,
                               widget.getX() + offLeft );
          if( widget instanceof Label ) {
          }
        } else {
          contentX = Math.max( lx ,
                               widget.getX() + offLeft );
        }

        final int maxHeight =
          Math.max( image != null ? image.getHeight() : 0 ,
                    fontHeight );
        contentY +=
          ( constraints - ( offTop + offBottom + maxHeight ) ) / 2;
        break;
      }
      }
    }

    // Without an image, only the text is drawn at the computed origin.
    if( image == null ) {
      this.paintText( graphics ,
                      widget ,
                      text ,
                      contentX ,
                      contentY ,
                      maxTextWidth );
      return;
    }
    final int totalWidth = font.stringWidth( text );
    final int imageWidth = image.getWidth();
    final int imageHeight = image.getHeight();

    switch( textPosition ) {

    case 1: { // text left of the image
      // When the image is taller, the text is placed within the image height by paintAligned. The
      // image follows the drawn text width plus the gap.
      if( imageHeight > fontHeight ) {
        final int imageTextRight =
          this.paintAligned( graphics ,
                             widget ,
                             text ,
                             contentX ,
                             contentY ,
                             ( imageHeight - fontHeight ) / 2 ,
                             imageHeight ,
                             maxTextWidth ,
                             fontHeight );
        graphics.drawImage( image ,
                            contentX + imageTextRight + imageTextGap ,
                            contentY );
        return;
      }
      // The image is centered against the taller text.
      final int offsetY = ( fontHeight - imageHeight ) / 2;
      final int textRight = this.paintText( graphics ,
                                            widget ,
                                            text ,
                                            contentX ,
                                            contentY ,
                                            maxTextWidth );
      graphics.drawImage( image ,
                          contentX + textRight + imageTextGap ,
                          contentY + offsetY );
      return;
    }

    case 3: { // text right of the image
      if( imageHeight > fontHeight ) {
        final int offsetY = ( imageHeight - fontHeight ) / 2;
        graphics.drawImage( image ,
                            contentX ,
                            contentY );
        this.paintAligned( graphics ,
                           widget ,
                           text ,
                           contentX + imageWidth + imageTextGap ,
                           contentY ,
                           offsetY ,
                           imageHeight ,
                           maxTextWidth ,
                           fontHeight );
      } else {
        graphics.drawImage( image ,
                            contentX ,
                            contentY + ( fontHeight - imageHeight ) / 2 );
        this.paintText( graphics ,
                        widget ,
                        text ,
                        contentX + imageWidth + imageTextGap ,
                        contentY ,
                        maxTextWidth );
      }
      break;
    }

    case 0: { // text above the image
      // The narrower item is centered under the wider one. Text width is capped at maxTextWidth
      // when the image is centered.
      if( imageWidth > totalWidth ) {
        final int imageMidX = ( imageWidth - totalWidth ) / 2;
        this.paintText( graphics ,
                        widget ,
                        text ,
                        contentX + imageMidX ,
                        contentY ,
                        maxTextWidth );
        graphics.drawImage( image ,
                            contentX ,
                            contentY + fontHeight + imageTextGap );
      } else {
        final int imageMidX = ( Math.min( totalWidth ,
                                          maxTextWidth ) - imageWidth ) / 2;
        this.paintText( graphics ,
                        widget ,
                        text ,
                        contentX ,
                        contentY ,
                        maxTextWidth );
        graphics.drawImage( image ,
                            contentX + imageMidX ,
                            contentY + fontHeight + imageTextGap );
      }
      break;
    }

    case 2: { // text below the image
      if( imageWidth > totalWidth ) {
        final int textMidX = ( imageWidth - totalWidth ) / 2;
        graphics.drawImage( image ,
                            contentX ,
                            contentY );
        this.paintText( graphics ,
                        widget ,
                        text ,
                        contentX + textMidX ,
                        contentY + imageHeight + imageTextGap ,
                        maxTextWidth );
      } else {
        graphics.drawImage( image ,
                            contentX
                              + ( Math.min( totalWidth ,
                                            maxTextWidth ) - imageWidth ) / 2 ,
                                contentY );
        this.paintText( graphics ,
                        widget ,
                        text ,
                        contentX ,
                        contentY + imageHeight + imageTextGap ,
                        maxTextWidth );
      }
      break;
    }
    }
  }



  /**
   * Draws the text vertically placed according to the label's text
   * alignment.
   * @param graphics The drawing context.
   * @param label  The widget that has the text.
   * @param text The text to draw.
   * @param baseX The x-coordinate of the text.
   * @param baseY The y-coordinate of the top of the content.
   * @param deltaTopY The y offset used for the default alignment.
   * @param deltaBtmY The height of the content the text is placed beside.
   * @param deltaRightX The maximum width of the text.
   * @param deltaLftX The height of the text.
   * @return the drawn text width
   */
  private int paintAligned( final Graphics2 graphics ,
                            final TextLabel label ,
                            final String text ,
                            final int baseX ,
                            final int baseY ,
                            final int deltaTopY ,
                            final int deltaBtmY ,
                            final int deltaRightX ,
                            final int deltaLftX ) {
    // Text align 0 puts the text at the top and 4 centers it. Any other value uses deltaTopY. With
    // a 24-high image and font height 12, centering draws at baseY + 6.
    switch( label.getTextAlign() ) {

    case 0: {
      return this.paintText( graphics ,
                             label ,
                             text ,
                             baseX ,
                             baseY ,
                             deltaRightX );
    }

    case 4: {
      return this.paintText( graphics ,
                             label ,
                             text ,
                             baseX ,
                             baseY + deltaBtmY / 2 - deltaLftX / 2 ,
                             deltaRightX );
    }

    }

    return this.paintText( graphics ,
                           label ,
                           text ,
                           baseX ,
                           baseY + deltaTopY ,
                           deltaRightX );
  }



  /**
   * Draws the specified text string at the provided coordinates.
   * @param graphics The drawing context.
   * @param label The widget that has the text.
   * @param text The text to draw.
   * @param baseX The x-coordinates of the text.
   * @param baseY The y-coordinates of the text.
   * @param maxWidth The maximum width of the text (i.e. the the width before
   *  truncation).
   * @return the ending text width
   */
  private int paintText( final Graphics2 graphics ,
                         final TextLabel label ,
                         final String text ,
                         final int baseX ,
                         final int baseY ,
                         final int maxWidth ) {

    // The clip is saved so restoreClip can put it back after drawing.
    final int origClipX = graphics.getClipWidth();
    final int origClipY = graphics.getClipHeight();
    final int origClipWidth = graphics.getWidth();
    final int origClipHeight = graphics.getHeight();

    // Clip width is maxWidth, so overflowing text is cut. The vertical clip is unchanged.
    graphics.fillRect( baseX ,
                      origClipY ,
                      maxWidth ,
                      origClipHeight );

    String text2 = text;
    int textX = baseX;

    final Padding padding = label.getPadding();
    final Font font = padding.getFont();
    final boolean isRTL = label.isRtl();
    final int width = font.stringWidth( text2 );

    // In RTL with overflow, "..." is drawn at the left (when layout is valid) and the clip starts
    // after it. The text is then shifted so its end stays visible. Width 120 with max 80 moves the
    // text 40 to the left.
    if( isRTL && width > maxWidth && maxWidth > 0 ) {
      if( isRTL ) {
        if( label.isLayoutValid() ) {
          final String s = "...";
          final int margin = font.stringWidth( s );
          graphics.drawString( s ,
                               textX ,
                               baseY ,
                               label.getPadding().getTextColor() );
          graphics.fillRect( margin + textX ,
                            baseY ,
                            maxWidth - margin ,
                            font.getHeight() );
        }
        // Shift the text so that its end stays visible.
        textX = textX - width + maxWidth;
      } else {
        if( label.isLayoutValid() ) {
          text2 = LayoutUtil.truncateToWidth( text2 ,
                                                 maxWidth ,
                                                 font );
        }
      }
    }

    graphics.drawString( text2 ,
                         textX ,
                         baseY ,
                         padding.getTextColor() );

    // Returns the visible width, which callers use to place an image after the text.
    final int width2 = Math.min( width ,
                                 maxWidth );

    graphics.fillRect( origClipX ,
                          origClipY ,
                          origClipWidth ,
                          origClipHeight );

    return width2;
  }



  /**
   * {@inheritDoc}
   */
  @Override
  public final void install( final Component component ) {
    // No-op.
  }



  /**
   * {@inheritDoc }
   */
  @Override
  public final void uninstall( final Component widget ) {
    // No-op.
  }

}
