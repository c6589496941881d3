package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

// Padding around content; the horizontal sides depend on the [LayoutDirection].
public interface PaddingValues
{
    /**
     * Represents the padding around the top of the content.
     */
    public abstract float calculateTopPadding();

    /**
     * Represents the padding around the bottom of the content.
     */
    public abstract float calculateBottomPadding();

    /**
     * Represents the padding around the left of the content.
     */
    public abstract float calculateLeftPadding(LayoutDirection layoutDirection);

    /**
     * Represents the padding around the right of the content.
     */
    public abstract float calculateRightPadding(LayoutDirection layoutDirection);

    ///////////////////////////////////////////////////////////////////////////////////////////////
}
