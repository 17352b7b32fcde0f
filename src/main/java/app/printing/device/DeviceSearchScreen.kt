package app.printing.device

import android.view.View
import com.eldevex.common_ui.view.layout.ExpandableLayout

internal class ExpandScrollListener(
    private val screen: DeviceSearchScreen
) : ExpandableLayout.ExpandableListener {

    override fun onExpandProgress() {
        // Keeps the bottom of the container in view while it grows.
        screen.binding.scrollView.scrollTo(0, screen.binding.expandableContainer.bottom)
    }

    override fun onExpandingEnded() {
        // Posted so the last scroll runs after the layout pass that applies the expanded size.
        screen.binding.scrollView.post {
            screen.binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
