/*
 * Computes absolute positions and sizes for a tree of dynamic nodes in a row-based, flex-like way.
 * layoutRoot measures the root through SizeCalculator, records the root box, then calls
 * layoutNode. layoutNode walks each node's rows using cached sizes: it picks the vertical offset
 * and row gap from one alignment setting, and the horizontal offset and item gap from another. It
 * then places each child with its margins and in-row alignment and recurses into it. Children of
 * ui type 1 are placed against their parent's box and type 2 against the root size and container
 * extent; neither moves the flow cursor. The measurer's caches must be filled by resolveSize
 * before layoutNode reads them.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdModel;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutResult;
import com.bytedance.sdk.component.adexpress.dynamic.model.Position;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class LayoutEngine {
  /**
   * Root of the result tree built by the last layoutRoot call.
   */
  public LayoutResult rootItem;

  /**
   * Read only by resolveFixedPosition; a zero width or height there means the root's measured size
   * is used instead.
   */
  private Extent containerSize;
  public SizeCalculator measurer;
  /**
   * Root from the last non-null layoutRoot argument; resolveFixedPosition reads its cached size.
   */
  private DynamicNode currentNode;

  public LayoutEngine(double width, int mode, double ratio, String config, ExpressListener listener) {
    this.measurer = new SizeCalculator(width, mode, ratio, config, listener);
  }

  public void setContainerSize(Extent extent) {
    this.containerSize = extent;
  }

  public void reset() {
    this.measurer.clearCaches();
  }

  /**
   * Passing null lays out the previously stored root again.
   */
  public void layoutRoot(DynamicNode node, float left, float top) {
    if (node != null) {
      this.currentNode = node;
    }

    DynamicNode root = this.currentNode;
    // The node's getLeft and getBottom hold width and height here, matching how setLeft and
    // setBottom are written below.
    float width = root.getLeft();
    float height = root.getBottom();
    // 65536 leaves the height unbounded unless the mode asks for the fixed height
    float maxHeight = TextUtils.equals(root.getStyle().getConfig().getMode(), NativeDecoder.decodeString(new byte[]{}, 28)) ? height : 65536.0F;

    // Clearing first stops sizes from an earlier pass from leaking into this measurement.
    this.measurer.clearCaches();
    this.measurer.resolveSize(root, width, maxHeight);
    SizeCalculator.MeasuredSize measured = this.measurer.getCachedElementSize(root);
    LayoutResult result = new LayoutResult();
    result.left = left;
    result.top = top;
    // Falls back to the node's own width and height when the measurer cached nothing for it.
    result.width = measured != null ? measured.width : width;
    result.height = measured != null ? measured.height : height;
    result.key = NativeDecoder.decodeString(new byte[]{}, 115);
    result.availableSpace = 1280.0F;
    result.node = root;
    // The node receives left, top, width and height through setTop, setRight, setLeft and
    // setBottom, in that order; children are written the same way.
    root.setTop(result.left);
    result.node.setRight(result.top);
    result.node.setLeft(result.width);
    result.node.setBottom(result.height);
    this.rootItem = this.layoutNode(result, 0.0F);
    this.layoutTree(this.rootItem);
  }

  /**
   * Walks the finished result tree depth first, row by row, and skips null or empty rows.
   */
  public void layoutTree(LayoutResult item) {
    if (item == null) {
      return;
    }

    item.node.getStyle().getType();
    List<List<LayoutResult>> rows = item.rows;
    if (rows != null && rows.size() > 0) {
      for (List<LayoutResult> row : rows) {
        if (row != null && row.size() > 0) {
          for (LayoutResult child : row) {
            this.layoutTree(child);
          }
        }
      }
    }
  }

  /**
   * Fills item.rows with laid-out children and returns the same item. index is passed down to
   * every child unless this node's tag matches a particular value, in which case the current row
   * number is used.
   */
  public LayoutResult layoutNode(LayoutResult item, float index) {
    DynamicNode node = item.node;
    if (node == null) {
      return item;
    }

    // Empty rows are removed before the rows are counted, so the spacing divisors below only see
    // real rows.
    node.removeEmptyRows();
    List<List<DynamicNode>> rows = node.getRows();
    if (rows != null && rows.size() > 0) {
      DynamicAdModel model = node.getStyle().getConfig();
      // These getters give top, right, bottom and left padding plus a border counted on both
      // sides. For example, width 300 with padding 10 and 10 and border 2 gives contentWidth 276.
      float paddingTop = model.getAlpha();
      float paddingRight = model.getRatio();
      float paddingBottom = model.getFactor();
      float paddingLeft = model.getAngle();
      float border = model.getPadding();
      String justifyContent = model.getName();
      String alignContent = model.getIdent();
      float startX = item.left + paddingLeft;
      float startY = item.top + paddingTop;
      float innerWidth = item.width - paddingLeft - paddingRight;
      float borders = border * 2.0F;
      float contentWidth = innerWidth - borders;
      float contentHeight = item.height - paddingTop - paddingBottom - borders;
      Position cursor = new Position(startX, startY);
      if (item.rows == null) {
        item.rows = new ArrayList<>();
      }

      // Total height of all rows from the group cache; rows with no cached size add nothing.
      float rowsHeight = 0.0F;
      for (List<DynamicNode> row : rows) {
        SizeCalculator.MeasuredSize rowSize = this.measurer.getCachedGroupSize(row);
        if (rowSize != null) {
          rowsHeight += rowSize.height;
        }
      }

      float offsetY;
      float rowSpacing;
      // Free space is shared out only when the rows are shorter than the content area. For
      // example, with contentHeight 100, rowsHeight 70 and two rows: centre gives offset 15, end
      // gives offset 30, the evenly spread case gives 30/3 = 10 for both offset and gap before
      // normalize, and the between case gives a gap of 30.
      if (rowsHeight < contentHeight) {
        if (TextUtils.equals(alignContent, StringDecryptor.decryptString(new byte[]{}, 241))) {
          offsetY = (contentHeight - rowsHeight) / 2.0F;
          rowSpacing = 0.0F;
        } else if (TextUtils.equals(alignContent, NativeDecoder.decodeString(new byte[]{}, 142))) {
          offsetY = contentHeight - rowsHeight;
          rowSpacing = 0.0F;
        } else if (TextUtils.equals(alignContent, StringDecryptor.decryptString(new byte[]{}, 189))) {
          offsetY = LayoutMath.normalize((contentHeight - rowsHeight) / (rows.size() + 1));
          rowSpacing = offsetY;
        } else if (TextUtils.equals(alignContent, StringDecryptor.decryptString(new byte[]{}, 172)) && rows.size() > 1) {
          rowSpacing = LayoutMath.normalize((contentHeight - rowsHeight) / (rows.size() - 1));
          offsetY = 0.0F;
        } else {
          rowSpacing = 0.0F;
          offsetY = 0.0F;
        }
      } else {
        rowSpacing = 0.0F;
        offsetY = 0.0F;
      }

      cursor.y += offsetY;
      int rowIndex = 0;
      while (rowIndex < rows.size()) {
        List<DynamicNode> row = rows.get(rowIndex);
        // results of a row are stored one slot past its source index
        rowIndex++;
        // Grows item.rows so that index rowIndex exists. Slot 0 is never filled by this loop.
        if (rowIndex >= item.rows.size()) {
          int missing = rowIndex - item.rows.size() + 1;
          for (int n = 0; n < missing; n++) {
            item.rows.add(new ArrayList<>());
          }
        }

        // flowWidth leaves out positioned children and children whose fallback text equals a
        // particular value. What remains of contentWidth, never below zero, becomes each child's
        // availableSpace.
        float flowWidth = 0.0F;
        for (DynamicNode child : row) {
          DynamicAdModel childModel = child.getStyle().getConfig();
          String fallbackText = childModel.getFallbackText();
          int uiType = childModel.getUiType();
          if (!TextUtils.equals(fallbackText, NativeDecoder.decodeString(new byte[]{}, 182)) && uiType != 1 && uiType != 2) {
            SizeCalculator.MeasuredSize childSize = this.measurer.getCachedElementSize(child);
            if (childSize != null) {
              flowWidth += childSize.width;
            }
          }
        }

        float remainingWidth = Math.max(contentWidth - flowWidth, 0.0F);
        // rowWidth, used for justification, leaves out only positioned children (types 1 and 2).
        float rowWidth = 0.0F;
        for (DynamicNode child : row) {
          DynamicAdModel childModel = child.getStyle().getConfig();
          if (childModel.getUiType() != 1 && childModel.getUiType() != 2) {
            SizeCalculator.MeasuredSize childSize = this.measurer.getCachedElementSize(child);
            if (childSize != null) {
              rowWidth += childSize.width;
            }
          }
        }

        float offsetX;
        float itemSpacing;
        // For example, with contentWidth 276, rowWidth 200 and three children: centre gives offset
        // 38, end gives 76, the evenly spread case gives 76/4 = 19 for offset and gap before
        // normalize, and the between case gives a gap of 38.
        if (rowWidth < contentWidth) {
          if (TextUtils.equals(justifyContent, NativeDecoder.decodeString(new byte[]{}, 219))) {
            offsetX = (contentWidth - rowWidth) / 2.0F;
            itemSpacing = 0.0F;
          } else if (TextUtils.equals(justifyContent, NativeDecoder.decodeString(new byte[]{}, 207))) {
            offsetX = contentWidth - rowWidth;
            itemSpacing = 0.0F;
          } else if (TextUtils.equals(justifyContent, NativeDecoder.decodeString(new byte[]{}, 32))) {
            offsetX = LayoutMath.normalize((contentWidth - rowWidth) / (row.size() + 1));
            itemSpacing = offsetX;
          } else if (TextUtils.equals(justifyContent, NativeDecoder.decodeString(new byte[]{}, 70)) && row.size() > 1) {
            itemSpacing = LayoutMath.normalize((contentWidth - rowWidth) / (row.size() - 1.0F));
            offsetX = 0.0F;
          } else {
            offsetX = 0.0F;
            itemSpacing = 0.0F;
          }
        } else {
          offsetX = 0.0F;
          itemSpacing = 0.0F;
        }

        cursor.x += offsetX;
        // Row height is the tallest flow child; positioned children count as zero.
        float rowHeight = 0.0F;
        for (DynamicNode child : row) {
          float childHeight = this.measurer.getCachedElementSize(child) != null ? this.measurer.getCachedElementSize(child).height : 0.0F;
          DynamicAdModel childModel = child.getStyle().getConfig();
          rowHeight = Math.max(rowHeight, childModel.getUiType() != 1 && childModel.getUiType() != 2 ? childHeight : 0.0F);
        }

        for (DynamicNode child : row) {
          SizeCalculator.MeasuredSize childSize = this.measurer.getCachedElementSize(child);
          DynamicAdModel childModel = child.getStyle().getConfig();
          // Top, right, bottom and left margins, which are subtracted from the child's measured
          // size.
          float marginTop = childModel.getRetries();
          float marginRight = childModel.getScope();
          float marginBottom = childModel.getMinCount();
          float marginLeft = childModel.getStage();
          float childWidth;
          if (childSize == null) {
            childWidth = 0.0F;
          } else {
            childWidth = childSize.width;
          }

          float childHeight;
          if (childSize == null) {
            childHeight = 0.0F;
          } else {
            childHeight = childSize.height;
          }

          if (TextUtils.equals(node.getTag(), NativeDecoder.decodeString(new byte[]{}, 32))) {
            index = rowIndex;
          }

          // Flow children take the shared cursor, whose x and y are read right away into childItem
          // before the cursor moves.
          Position position = childModel.getUiType() == 1
              ? this.resolveAlignedPosition(item, childModel, childWidth - marginRight - marginLeft, childHeight - marginTop - marginBottom)
              : cursor;
          if (childModel.getUiType() == 2) {
            position = this.resolveFixedPosition(childModel, this.measurer.getCachedElementSize(this.currentNode), new SizeCalculator.MeasuredSize(childWidth - marginRight - marginLeft, childHeight - marginTop - marginBottom));
          }

          String alignItems = model.getRowGap();
          float offsetInRow;
          // Cross-axis alignment comes from the parent's setting. The hashCode switch narrows the
          // choice before equals confirms it: case 0 centres and case 1 aligns to the bottom of
          // the row. For example, with rowHeight 40 and childHeight 30, centre gives 5 and bottom
          // gives 10.
          if (rowHeight > childHeight && !TextUtils.equals(alignItems, NativeDecoder.decodeString(new byte[]{}, 93))) {
            int alignIndex = -1;
            switch (alignItems.hashCode()) {
              case -1364013995:
                if (alignItems.equals(NativeDecoder.decodeString(new byte[]{}, 223))) {
                  alignIndex = 0;
                }
                break;
              case 1742952711:
                if (alignItems.equals(StringDecryptor.decryptString(new byte[]{}, 208))) {
                  alignIndex = 1;
                }
                break;
              default:
                break;
            }

            if (alignIndex == 0) {
              offsetInRow = (rowHeight - childHeight) / 2.0F;
            } else if (alignIndex == 1) {
              offsetInRow = rowHeight - childHeight;
            } else {
              offsetInRow = 0.0F;
            }
          } else {
            offsetInRow = 0.0F;
          }

          // The box shrinks by the margins. For example, width 100 with left margin 4 and right
          // margin 6 gives width 90 at x + 4.
          LayoutResult childItem = new LayoutResult();
          childItem.left = position.x + marginLeft;
          childItem.top = position.y + marginTop + offsetInRow;
          childItem.width = childWidth - marginRight - marginLeft;
          childItem.height = childHeight - marginTop - marginBottom;
          // Keys form a path: the parent key, a separator, then the child's tag.
          childItem.key = item.key + StringDecryptor.decryptString(new byte[]{}, 123) + child.getTag();
          childItem.parent = item;
          childItem.node = child;
          childItem.availableSpace = remainingWidth;
          childItem.group = row;
          child.setTop(childItem.left);
          childItem.node.setRight(childItem.top);
          childItem.node.setLeft(childItem.width);
          childItem.node.setBottom(childItem.height);
          // The child's own subtree is laid out before the child is stored in its row slot.
          LayoutResult laidOut = this.layoutNode(childItem, index);
          item.rows.get(rowIndex).add(laidOut);
          // Only flow children move the cursor, by their full width plus the item gap.
          if (childModel.getUiType() != 1 && childModel.getUiType() != 2) {
            cursor.x += childWidth + itemSpacing;
          }
        }

        // Each new row starts at the left content edge and below the previous row plus the row
        // gap.
        cursor.x = startX;
        cursor.y += rowHeight + rowSpacing;
      }
    }

    return item;
  }

  /**
   * Uses the model's x and y offsets when their flags are set. A right-anchored x uses the smaller
   * of container width and root width when the container width is non-zero: container 320, root
   * 360, right 10 and child 50 give x = 260. The bottom case uses the container height if it is
   * non-zero, otherwise the root height. With neither flag on an axis, that coordinate is 0.
   */
  private Position resolveFixedPosition(DynamicAdModel model, SizeCalculator.MeasuredSize rootSize, SizeCalculator.MeasuredSize childSize) {
    float x = model.getStride();
    float y = model.getWidth();
    float right = model.getMaxCount();
    float bottom = model.getLayer();
    boolean hasLeft = model.getLoaded();
    boolean hasRight = model.getLocked();
    boolean hasTop = model.getTracked();
    boolean hasBottom = model.getFinished();
    if (!hasLeft) {
      if (hasRight) {
        float containerWidth = this.containerSize.width;
        x = (containerWidth != 0.0F ? Math.min(containerWidth, rootSize.width) : rootSize.width) - right - childSize.width;
      } else {
        x = 0.0F;
      }
    }

    if (!hasTop) {
      if (hasBottom) {
        float containerHeight = this.containerSize.height;
        y = (containerHeight == 0.0F ? rootSize.height : containerHeight) - bottom - childSize.height;
      } else {
        y = 0.0F;
      }
    }

    return new Position(x, y);
  }

  /**
   * Works within the parent box; an anchor value that matches no branch leaves the parent's
   * top-left corner. Depending on the anchor, each axis is either centred or taken from the offset
   * flags, where left or top is checked before right or bottom. For example, a parent at left 0
   * with width 200, a child of width 50 and right offset 10 give x = 140.
   */
  private Position resolveAlignedPosition(LayoutResult parent, DynamicAdModel model, float width, float height) {
    float x = parent.left;
    float y = parent.top;
    float left = model.getStride();
    float top = model.getWidth();
    float right = model.getMaxCount();
    float bottom = model.getLayer();
    boolean hasLeft = model.getLoaded();
    boolean hasRight = model.getLocked();
    boolean hasTop = model.getTracked();
    boolean hasBottom = model.getFinished();
    String anchor = model.getPathName();
    float parentWidth = parent.width;
    float parentHeight = parent.height;
    if (TextUtils.equals(anchor, NativeDecoder.decodeString(new byte[]{}, 5))) {
      if (hasLeft) {
        x = parent.left + left;
      } else if (hasRight) {
        x = parent.left + parentWidth - right - width;
      }

      if (hasTop) {
        y = parent.top + top;
      } else if (hasBottom) {
        y = parent.top + parentHeight - bottom - height;
      }
    } else if (!TextUtils.equals(anchor, StringDecryptor.decryptString(new byte[]{}, 66))) {
      if (TextUtils.equals(anchor, StringDecryptor.decryptString(new byte[]{}, 97))) {
        y = parent.top + (parentHeight - height) / 2.0F;
        if (hasLeft) {
          x = parent.left + left;
        } else if (hasRight) {
          x = parent.left + parentWidth - right - width;
        }
      } else if (TextUtils.equals(anchor, StringDecryptor.decryptString(new byte[]{}, 217))) {
        x = parent.left + (parentWidth - width) / 2.0F;
        y = parent.top + (parentHeight - height) / 2.0F;
      }
    } else {
      x = parent.left + (parentWidth - width) / 2.0F;
      if (hasTop) {
        y = parent.top + top;
      } else if (hasBottom) {
        y = parent.top + parentHeight - bottom - height;
      }
    }

    return new Position(x, y);
  }

  /**
   * Container bounds set through setContainerSize; zero width or height counts as not given.
   */
  public static class Extent {
    public float width;
    public float height;
    public float padding;
  }
}
