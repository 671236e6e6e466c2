// Stand-in for GuideView's Component: a view shown on the guide overlay, placed by offsets from the
// highlighted target's top-left corner.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    View getView(LayoutInflater inflater);

    /** Where the view sits relative to the target (the stand-in places every view the same way). */
    int getAnchor();

    /** How the view lines up with the target (the stand-in places every view the same way). */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
