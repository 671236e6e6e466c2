// Stand-in for the drag-sort adapter contract of the pull-to-refresh fork: an adapter whose rows can
// be moved, and which hides the row being dragged.
package com.handmark.pulltorefresh.library;

public interface DragListBaseAdapter {

    void reorderItems(int oldPosition, int newPosition);

    void setHideItem(int hidePosition);
}
