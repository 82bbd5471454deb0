package ag.saitow.tyres.android.search.layout_managers;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.StickyLayoutManager;

public final class PushOutTopStickyLayoutManager extends StickyLayoutManager {
    @Override
    public final boolean B0() {
        return false;
    }

    @Override
    public final void p0(int position) {
        this.x = position;
        y = 0;
        LinearLayoutManager.d_2 savedState = this.z;
        if (savedState != null) {
            // -1 marks the saved anchor position as invalid.
            savedState.o = -1;
        }
        n0();
    }

    public PushOutTopStickyLayoutManager(N2.b_2 headerHandler) {
        super(headerHandler);
    }
}
